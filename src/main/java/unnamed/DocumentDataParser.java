/*
 * Parses a Lottie text document JSON object into DocumentData. Each recognised short key fills one
 * local, and each local starts at a default: centred justification, zero sizes and colours, null
 * text and font, and stroke drawn over fill. Unknown keys are skipped along with their values, so
 * extra fields don't stop parsing.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * The option indexes 0 to 10 match the case labels in parse, so reordering these names means
   * renumbering the switch.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  @Override public DocumentData parse(JsonReader reader, float scale) throws IOException {
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    String text = null;
    String fontName = null;
    float size = 0;
    float lineHeight = 0;
    float baselineShift = 0;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0;
    boolean strokeOverFill = true;
    int tracking = 0;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName =  reader.nextString();
          break;
        case 2:
          size = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Ints outside 0 to 2 fall back to CENTER rather than indexing past the enum; 1 selects
          // values()[1].
          justification = justificationInt > 2 || justificationInt < 0 ?
             DocumentData.Justification.CENTER : DocumentData.Justification.values()[justificationInt];
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = FloatValueParsers.parseColor(reader);
          break;
        case 8:
          strokeColor =FloatValueParsers.parseColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        default:
          // An unmatched name must have both its name and its value skipped to keep the reader
          // positioned at the next key.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new DocumentData(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
  }
}
