package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * Keyframed shape data that yields a Path value for animation.
 */
public class PathKeyframeAnimation extends BaseAnimatableValue<ShapeData, Path> {

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyFrames) {
    super(keyFrames);
  }

  /**
   * Each call builds a new animation over the same keyframe list.
   */
  @Override public ValueAnimation<ShapeData, Path> createValue() {
    return new PathKeyframe(keyframes);
  }
}
