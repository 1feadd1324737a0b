package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

import za.co.sb.core.client.printingservice.export.ExportFactory;
import za.co.sb.core.to.TransferObject;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;

/** <H1>Class Description:</H1> Export strategy to use a template*/

  public class ExportStrategyImpl implements IExportStrategy {
        
        /** TransferObject Report object for the data*/        
        private TransferObject transferObj; 
        
        /** File Name*/
        private String fileName;
        
        /** Delimiter type CSV,SEMICOLON,TAB */
        private Exporter.DelimiterType delimType = null;
        
        /** TemplateName*/
        private String templateName;      
        
        /**
         * @param transferObj report data
         * @param fileName target file name
         * @param delimType delimiter type
         * @param oredr sort order (not used)
         * @param templateName report template name
         */
        
        public ExportStrategyImpl(TransferObject transferObj, String fileName,
                Exporter.DelimiterType delimType,Exporter.SortOrder oredr, String templateName) {
        
        // The sort order argument is not stored, so it has no effect on the export.
        this.transferObj = transferObj;
        this.fileName = fileName;
        this.delimType = delimType;
        this.templateName = templateName;
    
        }
    
        /** Exports the report; only CSV and TAB delimiters are handled. */
        @Override
        public void doExport() throws IOException {
           
            ExportFactory factory = ExportFactory.getInstance();
            
            // The factory takes a list of reports, so the single report is wrapped in a
            // one-element list.
            ArrayList<TransferObject> data = new ArrayList<>();
            data.add(transferObj);    
            // If the delimiter type is null this call throws. SEMICOLON matches neither branch, so
            // nothing is exported and no error is raised.
            if(delimType.equals(Exporter.DelimiterType.CSV)){
                factory.exportMultipleRMReports(templateName, data, fileName, 4, null);
            } else if(delimType.equals(Exporter.DelimiterType.TAB)){                    
                factory.exportMultipleRMReports(templateName, data, fileName, 3, null);
            } 
        }
         
        /** Orders instruction audits by their event timestamp. */
        public static class InstructionAuditComparator implements Comparator<InstructionAuditTO>{
            /** sortOrder */
            private final Exporter.SortOrder sortOrder;
            /**
             * @param order
             */
        
            public InstructionAuditComparator(Exporter.SortOrder order) {
             this.sortOrder = order;
         }
        
            @Override
            public int compare(InstructionAuditTO left, InstructionAuditTO right) {
         
                InstructionAuditTO auditLeft;
                InstructionAuditTO auditRight;
         
                // DESCENDING, or any value other than ASCENDING, swaps the operands, which
                // reverses the order. A null audit or timestamp throws while sorting.
                if (sortOrder == Exporter.SortOrder.ASCENDING) {
                 auditLeft = left;
                 auditRight = right;
             } else {
                 auditLeft = right;
                 auditRight = left;
             }
                return auditLeft.getAuditEventTimeStamp().compareTo(auditRight.getAuditEventTimeStamp());
            }
        }
}
