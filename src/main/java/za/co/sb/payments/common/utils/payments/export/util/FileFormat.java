/*
 * Pairs a format key, such as "Csv" or "Fixed", with its display text. toString returns the
 * display text, so a combo box holding these objects shows the localized label, while callers read
 * the key to decide what to export.
 */
package za.co.sb.payments.common.utils.payments.export.util;

public class FileFormat {

    private StringBuilder fileFormatKey = null;
    private StringBuilder fileFormatValue = null;

    public String toString() {
        // Throws a NullPointerException if no value has been set, so the value must be set before
        // the object is rendered.
        return fileFormatValue.toString();
    }

    public void setFileFormatKey(StringBuilder fileFormatKey) {
        this.fileFormatKey = fileFormatKey;
    }

    public StringBuilder getFileFormatKey() {
        return fileFormatKey;
    }


    public void setFileFormatValue(StringBuilder fileFormatValue) {
        this.fileFormatValue = fileFormatValue;
    }

    public StringBuilder getFileFormatValue() {
        return fileFormatValue;
    }

}
