/*
 * Writes a batch's audit trail to a file as CSV. Each call to auditTrailExport opens the file and
 * writes a header row. It then writes one quoted row per audit entry, joining the entry's
 * timestamp, user, event and description to the batch-level fields, and ends with an "End of
 * report" line. The constructor only stores the batch, the file name and the delimiter type, and
 * nothing is read from the batch until the export runs. A nested comparator orders audit entries
 * by event timestamp, either ascending or descending.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

import za.co.sb.payments.common.to.instruction.InstructionAuditTO;
import za.co.sb.payments.common.to.instruction.InstructionGroupDetailsTO;

/**
 * @fclass AuditTrailExporter
 * @fdescription Main audit trail exporter class
 */
public class AuditTrailExporter {

    /* Batch container */
    private InstructionGroupDetailsTO instructionGroupDetailsTO = null;
    /* Export Audit list */
    private List<InstructionAuditTO> instructionAuditTOList = null;
    /* Name of resource to export contents to */
    private String fileName;
    /* Delimiter type */
    private  Exporter.DelimiterType delimType = null;
    /* Print Writer */
    private PrintWriter writer = null;

    /**
     * @param  instructionGroupDetailsTO
     * @param filename
     * @param delimType
     */
    public AuditTrailExporter(InstructionGroupDetailsTO instructionGroupDetailsTO, String filename, Exporter.DelimiterType delimType,
                              Exporter.SortOrder oredr) {

        // Only the reference is stored, so changes made to the batch before auditTrailExport runs
        // show up in the file.
        this.instructionGroupDetailsTO =  instructionGroupDetailsTO;
        this.fileName =  filename;
        this.delimType =  delimType;
    }

    /**
     * @return void
     * Cycle through the audit list and write contents to a CSV file. Includes groupKey and event date stamps.
     * Following the writing of header information.
     * @throws IOException
     */
    public void auditTrailExport() throws IOException{
      // A new builder is made for each row, so no text carries over from one line to the next.
      StringBuilder buf = null;

            // The file is opened, and any existing content truncated, before the delimiter is
            // checked, so a non-CSV type leaves an empty file. The writer is closed on every path.
            writer = new PrintWriter(new FileWriter(fileName));
            try {
            // delimType must be non-null for this equals call; a NullPointerException here still
            // passes through the finally block, which closes the writer.
            if(delimType.equals(Exporter.DelimiterType.CSV)){

            //build audit header
              buf = new StringBuilder();
              // The header's fourteen columns line up with the body's values: "Description" holds
              // the message domain, the first "Status" the customer status, "Own transfer type"
              // the payment type, and the second "Status" the batch status. String.format("%s", x)
              // just yields x.
              buf.append(String.format("%s","Batch id"));
              buf.append(",");
              buf.append(String.format("%s","Date and time"));
              buf.append(",");
              buf.append(String.format("%s","User details"));
              buf.append(",");
              buf.append(String.format("%s","Event"));
              buf.append(",");
              buf.append(String.format("%s","Description"));
              buf.append(",");
              buf.append(String.format("%s","Currency"));
              buf.append(",");
              buf.append(String.format("%s","Date created"));
              buf.append(",");
              buf.append(String.format("%s","Customer name"));
              buf.append(",");
              buf.append(String.format("%s","Customer Id."));
              buf.append(",");
              buf.append(String.format("%s","Submission mechanism"));
              buf.append(",");
              buf.append(String.format("%s","Status"));
              buf.append(",");
              buf.append(String.format("%s","Own transfer type"));
              buf.append(",");
              buf.append(String.format("%s","Status"));
              buf.append(",");
              buf.append(String.format("%s","Amount"));
              buf.append(",");

              // println ends each line with the platform line separator.
              writer.println(buf.toString());
              buf = new StringBuilder();

              //build audit body
              SimpleDateFormat createdDateFormat = new SimpleDateFormat("dd-MM-yyyy");
              // HH is the 24-hour clock, so 14:05 prints as 14:05.
              SimpleDateFormat auditEventDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
              String createdDate = null;
              String auditEventDate = null;
              // The list is iterated directly, so it must be non-null; rows are written in the
              // list's own order.
              instructionAuditTOList =   instructionGroupDetailsTO.getInstructionAudits();
              for (InstructionAuditTO instructionAuditTO : instructionAuditTOList) {
                    buf = new StringBuilder();
                    // Every row repeats the batch key and the other batch-level values, so N audit
                    // entries give N rows with identical batch columns.
                    buf.append(String.format("%s",("\"" +  instructionGroupDetailsTO.getInstructionGroupKey() + "\"")));
                    buf.append(",");
                    // Formatting a null timestamp throws, so each audit entry needs an event
                    // timestamp.
                    auditEventDate = auditEventDateFormat.format(instructionAuditTO.getAuditEventTimeStamp());
                    buf.append(String.format("%s",("\"" + auditEventDate + "\"")));
                    buf.append(",");
                    // Only user name, customer name and customer status get a null check that
                    // writes an empty quoted field; the other values, if null, print as the text
                    // null through string concatenation.
                    if(instructionAuditTO.getCustomerUserName() != null){
                      buf.append(String.format("%s",("\"" + instructionAuditTO.getCustomerUserName() + "\"")));
                    }else{
                      buf.append(String.format("%s","\"\""));
                    }
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionAuditTO.getAuditEvent() + "\"")));
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionAuditTO.getMessageDomain() + "\"")));
                    buf.append(",");
                    buf.append(String.format("%s",("\"" +  instructionGroupDetailsTO.getDisplayCurrency() + "\"")));
                    buf.append(",");
                    // The batch creation date is the same on every row but is formatted again on
                    // each pass; dateCreated must be non-null.
                    createdDate = createdDateFormat.format(instructionGroupDetailsTO.getDateCreated());
                    buf.append(String.format("%s",("\"" + createdDate + "\"")));
                    buf.append(",");
                    if (instructionGroupDetailsTO.getCustomerName() != null) {
                        buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getCustomerName() + "\"")));
                    }else{
                        buf.append(String.format("%s","\"\""));
                    }
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getCustomerId() + "\"")));
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getSubmissionMechanism() + "\"")));
                    buf.append(",");
                    if (instructionGroupDetailsTO.getCustomerStatus() != null) {
                        buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getCustomerStatus() + "\"")));
                    }else{
                        buf.append(String.format("%s","\"\""));
                    }
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getPaymentType() + "\"")));
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getStatus() + "\"")));
                    buf.append(",");
                    buf.append(String.format("%s",("\"" + instructionGroupDetailsTO.getDisplayAmount() + "\"")));
                    // Like the header, each row ends with a comma, which keeps the column counts
                    // of the header and the body equal.
                    buf.append(",");
                    writer.println(buf.toString());
                    createdDate = null;
                    auditEventDate = null;
              }
              buf = new StringBuilder();
              // The trailer follows the last audit row and is written only on the CSV path.
              buf.append(String.format("%s","End of report"));
              writer.println(buf.toString());
          }
            } finally {
              // Closing also closes the underlying FileWriter. PrintWriter does not throw
              // IOException on println, since write failures only set its error flag, so the
              // declared IOException comes from opening the file, which happens before the try.
              writer.close();
            }
        }


     /**
     * Sorts the audits by their event timestamp.
     * @fclass InstructionAuditComparator
     * @fdescription Comparator class used to sort rows of information
     */
    public static class InstructionAuditComparator implements Comparator<InstructionAuditTO> {

        /**
         * Fixed at construction; only ASCENDING keeps the natural timestamp order.
         */
        private final Exporter.SortOrder sortOrder;

        public InstructionAuditComparator(Exporter.SortOrder order) {
            sortOrder = order;
        }

        public int compare(InstructionAuditTO left, InstructionAuditTO right) {
            InstructionAuditTO auditLeft;
            InstructionAuditTO auditRight;

            // Any other value, including null, swaps the operands and so reverses the order.
            // Example: left at 09:00 and right at 10:00 give a negative result when ascending, so
            // left sorts first; otherwise 10:00 is compared with 09:00, the result is positive,
            // and right sorts first.
            if (sortOrder == Exporter.SortOrder.ASCENDING) {
                auditLeft = left;
                auditRight = right;
            } else {
                auditRight = left;
                auditLeft = right;
            }
            // Both timestamps must be non-null; equal timestamps return 0 in either order.
            return auditLeft.getAuditEventTimeStamp().compareTo(auditRight.getAuditEventTimeStamp());
        }
    }
}
