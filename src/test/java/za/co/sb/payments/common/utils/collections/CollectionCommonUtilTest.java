/*
 * Checks that CollectionCommonUtil sets a file chooser's filters from the entry picked in a format
 * combo box, tolerates a null combo box or chooser, and returns the itemized and consolidated
 * texts.
 */
package za.co.sb.payments.common.utils.collections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Test;

import za.co.sb.core.client.components.combobox.SBJComboBox;

public class CollectionCommonUtilTest {

	/**
	 * Lists each extension filter as "description=first extension" and skips any other filter
	 * kind, so one string comparison covers the whole filter set.
	 */
	private static List<String> extensions(JFileChooser chooser) {
		List<String> result = new ArrayList<String>();
		for (FileFilter filter : chooser.getChoosableFileFilters()) {
			if (filter instanceof FileNameExtensionFilter) {
				result.add(filter.getDescription() + "=" + ((FileNameExtensionFilter) filter).getExtensions()[0]);
			}
		}
		return result;
	}

	@Test
	public void theChosenFormatGivesTheFileFilter() {
		SBJComboBox formats = new SBJComboBox();
		formats.addItem("BOL - CSV Format");
		formats.addItem("BOL - Fixed Format");
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(false);

		// The final assertion holds only if each call drops the filters set before, and if the two
		// null calls neither throw nor change the chooser. After index 1 is selected, one .txt
		// filter remains.
		CollectionCommonUtil.setFileChooser(formats, chooser);
		formats.setSelectedIndex(1);
		CollectionCommonUtil.setFileChooser(formats, chooser);
		CollectionCommonUtil.setFileChooser(null, chooser);
		CollectionCommonUtil.setFileChooser(formats, null);

		assertEquals("[.txt=txt]", extensions(chooser).toString());
	}

	@Test
	public void givesTheItemizedAndConsolidatedTexts() {
		assertEquals("Itemized", CollectionCommonUtil.getItemizedI18N());
		assertEquals("Consolidated", CollectionCommonUtil.getConsolidatedI18N());
	}
}
