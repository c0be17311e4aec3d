/*
 * Parses a Lottie shape property from JSON into a path keyframe animation. parsePathAnimation
 * reads the k value as either one static shape or an array of keyframes, which parseKeyframe reads
 * together with parsePoint for the easing points. Afterwards each keyframe is closed by the next
 * one: it takes the next start frame as its end frame, and the next start shape when it has no end
 * shape of its own.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.ShapeDataParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated shape value: {"k": shape} or {"k": [keyframe, ...]}, each keyframe running
 * until the next one starts.
 */
class KeyframeParser {

  static JsonReader.Options VALUE_NAMES = JsonReader.Options.of("k");
  /**
   * The option positions are the switch cases in parseKeyframe: t=0, s=1, e=2, h=3, o=4, i=5.
   */
  static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "h", "o", "i");
  static JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

  static PathKeyframeAnimation parsePathAnimation(JsonReader reader, LottieComposition composition)
      throws IOException {
    // Shape coordinates are scaled by screen density as they are read.
    float scale = Utils.dpScale();
    List<Keyframe<ShapeData>> keyframes = new ArrayList<>();
    reader.beginObject();
    while (reader.hasNext()) {
      // Any key other than k is skipped.
      if (reader.selectName(VALUE_NAMES) != 0) {
        reader.skipValue();
      } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        reader.beginArray();
        while (reader.hasNext()) {
          keyframes.add(parseKeyframe(reader, composition, scale));
        }
        reader.endArray();
      } else {
        // A bare shape becomes a single static keyframe with no timing.
        keyframes.add(new Keyframe<>(ShapeDataParser.INSTANCE.parse(reader, scale)));
      }
    }
    reader.endObject();

    // Example: keyframes start at frames 0 and 30, and the first has no e; it gets endFrame 30 and
    // the second keyframe's start shape as its end value.
    for (int i = 0; i + 1 < keyframes.size(); i++) {
      Keyframe<ShapeData> keyframe = keyframes.get(i);
      Keyframe<ShapeData> next = keyframes.get(i + 1);
      keyframe.endFrame = next.startFrame;
      if (keyframe.endValue == null) {
        keyframe.endValue = next.startValue;
      }
    }
    // A last keyframe without an end value only marks where the one before it ends.
    int last = keyframes.size() - 1;
    // last > 0 keeps a lone keyframe even without an end value, so a one-element array never
    // becomes empty.
    if (last > 0 && keyframes.get(last).endValue == null) {
      keyframes.remove(last);
    }
    return new PathKeyframeAnimation(keyframes);
  }

  private static Keyframe<ShapeData> parseKeyframe(JsonReader reader, LottieComposition composition,
      float scale) throws IOException {
    // Without t, the keyframe starts at frame 0.
    float startFrame = 0;
    ShapeData startValue = null;
    ShapeData endValue = null;
    boolean hold = false;
    PointF out = null;
    PointF in = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = ShapeDataParser.INSTANCE.parse(reader, scale);
          break;
        case 2:
          endValue = ShapeDataParser.INSTANCE.parse(reader, scale);
          break;
        case 3:
          // Only the value 1 means hold.
          hold = reader.nextInt() == 1;
          break;
        case 4:
          out = parsePoint(reader);
          break;
        case 5:
          in = parsePoint(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // Linear unless both easing points are present.
    Interpolator interpolator = new LinearInterpolator();
    if (hold) {
      // A hold keeps the start shape to the end, ignoring any e value and any easing points.
      endValue = startValue;
    } else if (out != null && in != null) {
      // Cubic bezier from (0,0) to (1,1), with out as the first control point and in as the
      // second.
      interpolator = PathInterpolatorCompat.create(out.x, out.y, in.x, in.y);
    }
    // endFrame is left null here; parsePathAnimation sets it from the following keyframe.
    return new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
  }

  /**
   * An easing control point; each coordinate is a number or an array holding one.
   */
  private static PointF parsePoint(JsonReader reader) throws IOException {
    // A missing x or y stays 0.
    PointF point = new PointF();
    reader.beginObject();
    while (reader.hasNext()) {
      int name = reader.selectName(POINT_NAMES);
      // Names that are not in POINT_NAMES come back as a negative index and are skipped.
      if (name < 0) {
        reader.skipValue();
        continue;
      }
      // Example: {"x":[0.3,0.9]} reads 0.3 and skips 0.9, while {"x":0.3} reads 0.3 directly.
      boolean array = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
      if (array) {
        reader.beginArray();
      }
      float value = (float) reader.nextDouble();
      if (array) {
        // The remaining elements are skipped so the reader ends on the closing bracket of the
        // array.
        while (reader.hasNext()) {
          reader.skipValue();
        }
        reader.endArray();
      }
      if (name == 0) {
        point.x = value;
      } else {
        point.y = value;
      }
    }
    reader.endObject();
    return point;
  }
}
