package za.co.sb.payments.common.utils.collections;

import java.util.Objects;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The CollectionCommonUtil class.
 *
 */
public class CollectionCommonUtil {

	/**
	 * This is the default constructor of the CollectionCommonUtil class.
	 */
	private CollectionCommonUtil() {

	}

	/**
	 * This method is used to update the file chooser component's options according to selected file format.
	 * 
	 * @param fileFormatComboTable
	 * @param chooser
	 */
	public static void setFileChooser(SBJComboBox fileFormatComboTable, JFileChooser chooser) {
		// Does nothing when either argument is null.
		if (Objects.nonNull(fileFormatComboTable) && Objects.nonNull(chooser)) {
			// Index 0 of the format combo is treated as CSV and every other index as fixed-width
			// text.
			boolean isCSV = fileFormatComboTable.getSelectedIndex() == 0;
			String[] arrFileExt = { isCSV ? "csv" : "txt" }; //$NON-NLS-1$ //$NON-NLS-2$
			// Replaces the filters of an earlier call, so the chooser offers only the selected format.
			chooser.resetChoosableFileFilters();
			chooser.addChoosableFileFilter(new FileNameExtensionFilter(isCSV ? ".csv" : ".txt", arrFileExt)); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	/**
	 * Returns the localised text for "itemized".
	 *
	 * @return the localised text
	 */
	public static String getItemizedI18N() {
		return Internationalizer.getInstance().retrieveValue("PAY_INIitemized");
	}

	/**
	 * Returns the localised text for "consolidated".
	 *
	 * @return the localised text
	 */
	public static String getConsolidatedI18N() {
		return Internationalizer.getInstance().retrieveValue("PAY_INIconsolidated");
	}
}
