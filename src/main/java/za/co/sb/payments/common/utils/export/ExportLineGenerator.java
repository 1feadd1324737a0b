/*
 * Writes export lines to a Writer one at a time. The caller sets the writer, then the values and
 * optionally the pad lengths or wrap flags for a line, and calls generate(boolean). That method
 * writes the separator, lets the format subclass write the fields, and clears the per-line arrays,
 * so they must be set again before every line while the writer is kept. getInstance selects the
 * CSV, fixed-width or CVA collection subclass.
 */
package za.co.sb.payments.common.utils.export;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.StringUtils;

/**
 * The ExportLineGenerator abstract class.
 * 
 */
public abstract class ExportLineGenerator implements ExportConstants {

	/**
	 * The CRLF separator is fixed and does not follow the platform's line.separator.
	 */
	private static final String NEW_LINE = "\r\n";

	private String[] values;

	private int[] lengths;

	private boolean[] wrapNumericText;

	private Writer writer;

	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	public void setValues(String... values) {
		this.values = values;
	}

	public String[] getValues() {
		return values;
	}

	public void setLengths(int... lengths) {
		this.lengths = lengths;
	}

	public int[] getLengths() {
		return lengths;
	}

	public void setWrapNumericText(boolean... wrapNumericText) {
		this.wrapNumericText = wrapNumericText;
	}

	public boolean[] getWrapNumericText() {
		return wrapNumericText;
	}

	public boolean isFixed() {
		return false;
	}

	protected abstract void generate(Writer writer) throws IOException;

	public void generate(boolean newLine) throws IOException {
		// The separator is written before a line, so passing false for the first line avoids a
		// leading blank line, and no separator follows the last one.
		if (newLine) {
			writer.write(NEW_LINE);
		}
		generate(writer);
		values = null;
		lengths = null;
		wrapNumericText = null;
	}

	private static class FixedGenerator extends ExportLineGenerator {

		@Override
		public void generate(Writer writer) throws IOException {
			String[] values = getValues();
			int[] lengths = getLengths();
			// Without lengths the values are written back to back. With them each value is
			// left-padded with spaces, e.g. "42" at length 5 becomes "   42", and leftPad does not
			// shorten a longer value. lengths needs an entry for each value.
			boolean autoSize = lengths == null;
			for (int index = 0; index < values.length; index++) {
				if (autoSize) {
					writer.write(values[index]);
				} else {
					writer.write(StringUtils.leftPad(values[index], lengths[index], " ")); //$NON-NLS-1$
				}
			}
		}

		@Override
		public boolean isFixed() {
			return true;
		}

	}

	private static class CSVGenerator extends ExportLineGenerator {

		@Override
		public void generate(Writer writer) throws IOException {
			String[] values = getValues();
			boolean[] wrapNumericText = getWrapNumericText();
			for (int index = 0; index < values.length; index++) {
				// A flagged value is written as ="value", e.g. ="0012", which spreadsheets read as
				// text, so the leading zeros are kept. Each field, the last one included, is
				// followed by a comma.
				boolean wrap = wrapNumericText != null && wrapNumericText[index];
				if (wrap) {
					writer.write("=\"");
				}
				writer.write(values[index]);
				if (wrap) {
					writer.write("\"");
				}
				writer.write(",");

			}
		}
	}

	/**
	 * Line generator used for the CVA collection case.
	 *
	 */
	private static class CVACollectionCaseGenerator extends ExportLineGenerator {

		@Override
		public void generate(Writer writer) throws IOException {
			String[] values = getValues();
			// Plain comma-terminated fields; any lengths and wrap flags are ignored.
			for (int index = 0; index < values.length; index++) {
				writer.write(values[index]);
				writer.write(",");

			}
		}
	}

	public static ExportLineGenerator getInstance(String fileFormat) {
		// Format names are matched exactly, case included; anything else throws
		// IllegalArgumentException.
		if ("Csv".equals(fileFormat)) {
			return new CSVGenerator();
		}
		if ("Fixed".equals(fileFormat)) {
			return new FixedGenerator();
		}
		throw new IllegalArgumentException("Unexpected value '" + fileFormat + "'");
	}

	public static ExportLineGenerator getInstance(String format, boolean isCVACollectionCase) {
		// When the CVA flag is set, the format string is not checked at all.
		if (!isCVACollectionCase) {
			return getInstance(format);
		} else {
			return new CVACollectionCaseGenerator();
		}
	}

}
