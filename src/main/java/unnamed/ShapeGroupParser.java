/*
 * Reads one shape path object from a Lottie JSON reader and builds a ShapePath from name, index,
 * shape keyframes and hidden flag. The path keyframes are parsed by KeyframeParser using the
 * composition.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

  static JsonReader.Options NAMES =
      JsonReader.Options.of("nm", "ind", "ks", "hd");

  static ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    int ind = 0;
    PathKeyframeAnimation shape = null;
    boolean hd = false;
    while (reader.hasNext()) {
      // selectName returns the position of the matched key in NAMES, so the case numbers must
      // follow that order; keys that are absent keep the defaults null, 0, null and false.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          ind = reader.nextInt();
          break;
        case 2:
          shape = KeyframeParser.parsePathAnimation(reader, composition);
          break;
        case 3:
          hd = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapePath(name, ind, shape, hd);
  }
}
