/*
 * Swing panel that lets the user pick an export format and a sort order, choose a destination
 * file, and write a batch status summary report to it. The screen lifecycle drives the setup:
 * initializeAndLayoutComponents builds the panels, which creates the format combo box, and
 * setInitializationDataOnScreen then fills that combo. That order matters, because filling the
 * combo reads the field directly. The report list and application type come in through setters
 * before export. Clicking Export shows a save dialog and asks before overwriting. It then
 * configures BatchStatusSummaryExportUtils from the panel's current choices and writes the file.
 * On success it shows a confirmation and clicks the Cancel button.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.common.utils.batchstatussummary.export.BatchStatusSummaryExportUtils;
import za.co.sb.payments.common.utils.export.FileExportConstants;
import za.co.sb.payments.common.utils.payments.dataprovider.ThickClientBatchSummaryDataProvider;
import za.co.sb.payments.common.utils.payments.export.util.FileFormat;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTOList;

public class BatchStatusSummaryExportPopup extends SBPanel implements ScreenComponent {
    private static final long serialVersionUID = -3239934340464939396L;
    private SBPanel selectFormatPanel = null;
    private SBPanel selectOrderPanel = null;
    private SBPanel buttonsPanel = null;
    private SBI18NButton btnExport = null;
    private SBNavButton btnCancel = null;
    private SBI18NRadioButton ascButton = null;
    private SBI18NRadioButton descButton;
    /**
     * Makes the ascending and descending buttons mutually exclusive once both lazy getters have
     * added them.
     */
    private ButtonGroup sortGroup = new ButtonGroup();
    private final String className = BatchStatusSummaryExportPopup.class.getName();
    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBJComboBox cbxFileFormat = null;
    /**
     * Must be set through the setter before Export is clicked; it is handed to the exporter as is.
     */
    private BatchStatusSummaryReportTOList batchStatusSummaryReportTOList;
    /**
     * Only the exact value "BVA" switches the exporter into BVA mode; the default "CVA" and any
     * other value leave it off.
     */
    private String applicationType = "CVA"; // CVA,BVA for cva/bva

    /*
     * (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
     */
    public Object fetchInitializationData() {
        // The lifecycle passes this null to setInitializationDataOnScreen, which ignores its
        // argument.
        return null;
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
     */
    public void initializeAndLayoutComponents() {
        // Must run before setInitializationDataOnScreen: the combo box is created only by the lazy
        // getter reached from here, and populateFileFormatCBBox uses the field without a null
        // check.
        initialize();
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
     */
    public void notifyAction(String actionKey) {
        // Nothing to do
    }

    /* (non-Javadoc)
     * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Each call appends two more entries, so calling it twice leaves duplicate formats in the
        // combo.
        populateFileFormatCBBox();
    }

    protected void initialize() {
        // Three rows stacked in column 0 (format, sort order, buttons), with the button row given
        // half the vertical weight of the others.
        setLayout(new GridBagLayout());
        add(getSelectFormatPanel(),
            new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                   new Insets(10, 10, 10, 10), 0, 0));
        add(getSelectOrderPanel(),
            new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                   new Insets(5, 10, 5, 10), 0, 0));
        add(getPnlButtons(),
            new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.5D, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                   new Insets(10, 10, 10, 10), 0, 0));
    }

    public SBPanel getSelectFormatPanel() {

        // Built on the first call only; later calls return the same panel.
        if (selectFormatPanel == null) {
            selectFormatPanel = new SBPanel();
            selectFormatPanel.setLayout(new GridBagLayout());
            selectFormatPanel.setBorder(new SBI18NTitledBorder("PAY_INIexportFormatTypes"));
                GridBagConstraints gcFormatLabel =
                new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
                GridBagConstraints gcFormatComboBox =
                new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);

            selectFormatPanel.add(new SBI18NLabel("PAY_INIstandardExportFormat"), gcFormatLabel);
            selectFormatPanel.add(getcbxFileFormat(), gcFormatComboBox);
        }
        return selectFormatPanel;
    }

    public SBPanel getSelectOrderPanel() {

        if (selectOrderPanel == null) {
            selectOrderPanel = new SBPanel(new BorderLayout());
            selectOrderPanel.setBorder(new SBI18NTitledBorder("PAY_INIselectSortOptions"));

            // An inner panel with its own titled border sits inside the outer sort-options border.
            SBPanel buttonPanel = new SBPanel(new GridBagLayout());
            buttonPanel.setBorder(new SBI18NTitledBorder("PAY_INIsortOrder"));
            buttonPanel.add(getAscButton(),
                            new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                   new Insets(0, 5, 0, 0), 0, 0));
            buttonPanel.add(getDescButton(),
                            new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                   new Insets(0, 5, 0, 0), 0, 0));

            selectOrderPanel.add(buttonPanel, BorderLayout.CENTER);
        }
        return selectOrderPanel;
    }

    protected SBPanel getPnlButtons() {

        if (buttonsPanel == null) {
            buttonsPanel = new SBPanel();
            buttonsPanel.setLayout(new GridBagLayout());
            // Export and Cancel share grid cell (0,0), and their anchors pin Export to the west
            // edge and Cancel to the east edge of that cell.
            buttonsPanel.add(getExportButton(),
                             new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                    new Insets(0, 0, 0, 0), 0, 0));
            buttonsPanel.add(getCancelButton(),
                             new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.EAST, GridBagConstraints.NONE,
                                                    new Insets(0, 0, 0, 0), 0, 0));
        }
        return buttonsPanel;
    }

    private SBJComboBox getcbxFileFormat() {
        if (cbxFileFormat == null) {
            cbxFileFormat = new SBJComboBox();
            // Setting preferred, minimum and maximum to the same 150x22 keeps the combo at that
            // size under GridBagLayout.
            cbxFileFormat.setPreferredSize(new Dimension(150, 22));
            cbxFileFormat.setMaximumSize(new Dimension(150, 22));
            cbxFileFormat.setMinimumSize(new Dimension(150, 22));
            cbxFileFormat.setSize(new Dimension(150, 22));
        }
        return cbxFileFormat;
    }

    private SBI18NRadioButton getAscButton() {
        if (ascButton == null) {
            ascButton = new SBI18NRadioButton("PAY_INIascending");
            sortGroup.add(ascButton);
            // Ascending is the starting choice; the exporter reads only this button's state, so an
            // unselected ascending button means descending.
            ascButton.setSelected(true);
        }
        return ascButton;
    }

    private SBI18NRadioButton getDescButton() {

        if (descButton == null) {
            descButton = new SBI18NRadioButton("PAY_INIdescending");
            sortGroup.add(descButton);
        }
        return descButton;
    }

    private SBI18NButton getExportButton() {

        if (btnExport == null) {
            btnExport = new SBI18NButton();
            btnExport.setText("PAY_INIexport");
            btnExport.addActionListener(new ThreadedActionListener() {
                // Each click runs one save attempt from start to finish: choose a file, create it
                // or confirm overwrite, write, then report success.
                public void actionPerformed(ActionEvent actionEvent) {
                    JFileChooser chooser = new JFileChooser();
                    FileNameExtensionFilter fileFilterAdv;
                    boolean isOverwrite = true;
                    boolean success = false;

                    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    chooser.setDialogType(JFileChooser.SAVE_DIALOG);
                    chooser.setDialogTitle("Save As");
                    // With the all-files filter turned off, the filter added below is the only
                    // one, so chooser.getFileFilter() returns it and the cast to
                    // FileNameExtensionFilter holds.
                    chooser.setAcceptAllFileFilterUsed(false);

                    //Create a File Filter to allow saving a file in either .txt or .csv format.
                    if (getFileFormat().equals("Fixed")) {
                        String arrFileNamesTxt[] = { "txt" };
                        FileNameExtensionFilter fileFilterTxt =
                            new FileNameExtensionFilter(".txt", arrFileNamesTxt);
                        chooser.addChoosableFileFilter(fileFilterTxt);
                    } else {
                        String arrFileNamesCsv[] = { "csv" };
                        fileFilterAdv =
                                new FileNameExtensionFilter(".csv", arrFileNamesCsv);
                        chooser.addChoosableFileFilter(fileFilterAdv);
                    }

                    // Each pass starts by clearing the flag, and both later paths leave it false,
                    // so the loop body runs once per click; declining to overwrite ends the action
                    // instead of reopening the dialog.
                    while (isOverwrite) {
                        isOverwrite = false;
                        if (chooser.showSaveDialog(BatchStatusSummaryExportPopup.this) ==
                            JFileChooser.APPROVE_OPTION) {
                            File selectedFile = chooser.getSelectedFile();
                            File createdFile =
                                ExportUtils.fetchOutputFile(selectedFile,
                                                            (FileNameExtensionFilter)chooser.getFileFilter());
                            try {
                                // createNewFile returns false when the file already exists; an
                                // IOException also leaves success false, so the user is then asked
                                // whether to overwrite.
                                success = createdFile.createNewFile();
                            } catch (IOException ex) {
                                Logger.getLogger(BatchStatusSummaryExportPopup.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            if (success) {
                                log.logp(Level.FINE, className, "Creating file to export",
                                         "File does not exist");
                            } else {
                                log.logp(Level.FINE, className, "Creating file to export",
                                         "File already exists");
                                int response =
                                    JOptionPane.showConfirmDialog(null,
                                                                  Internationalizer.getInstance().retrieveValue("PAY_INIfileOverwrite"),
                                                                  "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION,
                                                                  JOptionPane.QUESTION_MESSAGE);
                                // Only OK confirms; Cancel or closing the dialog leaves the flag
                                // false and nothing is written.
                                isOverwrite = (response == JOptionPane.OK_OPTION);
                            }

                            //Write data to created file.
                            if (success || isOverwrite) {
                                //Passing parameter to get the SaveDialog user selected filename.
                                isOverwrite = false;
                                // Only the bare file name, not the full path, goes into the
                                // success message.
                                String arrFileNameParam[] = { createdFile.getName() };
                                // On failure, writeToFile has already logged the error and tried
                                // to delete the file, which also removes a file the user chose to
                                // overwrite; no message is shown here.
                                if (writeToFile(createdFile)) {
                                    SBI18NDisplayDialog.showOptionsDialog(Internationalizer.getInstance().retrieveValue("PAY_MSGbatchfileSaveSuccess",
                                                                                                                        arrFileNameParam),
                                                                          Internationalizer.getInstance().retrieveValue("INIinformation"),
                                                                          JOptionPane.YES_NO_OPTION,
                                                                          JOptionPane.INFORMATION_MESSAGE,
                                                                          new String[] { Internationalizer.getInstance().retrieveValue("INIok") });

                                    // Fires the Cancel button's action after the user dismisses
                                    // the confirmation.
                                    getCancelButton().doClick();
                                }
                            }
                        }
                    }
                }
            });
        }
        return btnExport;
    }

    private SBNavButton getCancelButton() {

        if (btnCancel == null) {
            btnCancel = new SBNavButton("Close", "INIcancel");

        }
        return btnCancel;
    }

    private void populateFileFormatCBBox() {

        // The cast requires the combo's model to be a DefaultComboBoxModel.
        DefaultComboBoxModel<FileFormat> model = (DefaultComboBoxModel)cbxFileFormat.getModel();
        // The first two entries of this array are the localization keys for the CSV and
        // fixed-width labels; the keys "Csv" and "Fixed" are what getFileFormat returns.
        String[] formatValues = FileExportConstants.FILEFORMATTYPES_GLOBAL;
        Internationalizer internationalizer = Internationalizer.getInstance();
        FileFormat csvfileFormatTO = new FileFormat();
        csvfileFormatTO.setFileFormatKey(new StringBuilder("Csv"));
        csvfileFormatTO.setFileFormatValue(new StringBuilder(internationalizer.retrieveValue(formatValues[0])));
        // The first element added to an empty DefaultComboBoxModel becomes the selected item, so
        // CSV is selected at the start.
        model.addElement(csvfileFormatTO);
        FileFormat fixedfileFormatTO = new FileFormat();
        fixedfileFormatTO.setFileFormatKey(new StringBuilder("Fixed"));
        fixedfileFormatTO.setFileFormatValue(new StringBuilder(internationalizer.retrieveValue(formatValues[1])));

        model.addElement(fixedfileFormatTO);
    }

    private String getFileFormat() {
        FileFormat format = (FileFormat)cbxFileFormat.getModel().getSelectedItem();
        // Returns the key, not the display text; a null selection would throw here.
        return format.getFileFormatKey().toString();
    }


    private boolean writeToFile(File destFile) {
        FileWriter fileWriter = null;

        try {
            // Opening a FileWriter on an existing file replaces its content.
            fileWriter = new FileWriter(destFile);
            BatchStatusSummaryExportUtils exporter = new BatchStatusSummaryExportUtils(ThickClientBatchSummaryDataProvider.SINGLETON);
            // The exporter is set up from the panel's state at the moment of writing: the format
            // key, the ascending radio button, the BVA flag and the report list.
            exporter.setFormat(getFileFormat());
            exporter.setAscSort(ascButton.isSelected());
            exporter.setBva("BVA".equals(applicationType));
            exporter.setBatchStatusSummaryReportTOList(batchStatusSummaryReportTOList);
            exporter.export(fileWriter);
            // The writer is closed here only on success; an exception from close itself reaches
            // the catch block and leads to the file being deleted.
            fileWriter.close();
            return true;
        } catch (Exception ex) {
            // Any exception from setup, export or close is logged here, and the method then tries
            // to clean up and returns false.
            Logger.getLogger(className).log(Level.SEVERE,
                                            "Problem occurred while exporting the file",
                                            ex);

            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }

                // Runs only if closing the writer did not throw; the result of delete is not
                // checked.
                destFile.delete();
            } catch (IOException ioe) {
                Logger.getLogger(className).log(Level.SEVERE,
                                                "Problem occurred while exporting the file", ioe);
            }

            return false;
        }
    }

    public void setBatchStatusSummaryReportTOList(BatchStatusSummaryReportTOList batchStatusSummaryReportTOList) {
        // Stored as a reference and read only when Export is clicked.
        this.batchStatusSummaryReportTOList = batchStatusSummaryReportTOList;
    }

    public void setApplicationType(String applicationType) {
        // Read only at write time, so it can be changed at any point before Export is clicked.
        this.applicationType = applicationType;
    }
}
