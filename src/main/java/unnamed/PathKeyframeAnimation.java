/*
 * Wraps a list of Lottie shape keyframes as an animatable shape value. Each createAnimation call
 * builds a new ShapeKeyframeAnimation over those same keyframes.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PathKeyframeAnimation extends AnimatableShapeValue {

  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyFrames) {
    super(keyFrames);
  }

  @Override public ShapeKeyframeAnimation createAnimation() {
    return new ShapeKeyframeAnimation(getKeyframes());
  }
}
