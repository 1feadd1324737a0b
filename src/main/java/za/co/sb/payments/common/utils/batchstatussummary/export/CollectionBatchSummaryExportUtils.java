/*
 * Builds a text export of a batch status summary report by wrapping rows from a report list in
 * header, search-range, group, status, detail and trailer sections produced by
 * CVACollectionExporter. Unless isAcs is set, the rows are first reordered so that whole grouping
 * blocks appear in reverse order while each block keeps its inner order. The main loop reads the
 * list in runs: a row carrying a batch total starts a status block, and that many consecutive rows
 * become detail lines.
 */
package za.co.sb.payments.common.utils.batchstatussummary.export;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.payments.common.utils.export.CVACollectionExporter;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTOList;

/**
 * Utility class to export batch status summary report data for the Collection File.
 */
public class CollectionBatchSummaryExportUtils {

	/**
	 * Returns the concatenated export text; the list cast assumes the report list is an ArrayList.
	 */
	public static String createExportFile(final String fileFormat, final BatchStatusSummaryReportTOList batchStatusSummaryReportTOList, final boolean isAcs){

		CVACollectionExporter exporter = new CVACollectionExporter(fileFormat);
		String export = "";
        ArrayList<BatchStatusSummaryReportTO> list = null;
        // ACS exports keep the caller's order; the others get grouping blocks reversed.
        if(isAcs){
            list = (ArrayList<BatchStatusSummaryReportTO>)batchStatusSummaryReportTOList.getBatchStatusSummaryReportTOList();
        }else{
            list = (ArrayList<BatchStatusSummaryReportTO>)sortListInDescendingOrder(batchStatusSummaryReportTOList.getBatchStatusSummaryReportTOList());
        }
        int skip = 0;
        String batchStatusTotal = "";
        String grouping = null;
        BatchStatusSummaryReportTO element = null;

		export = export.concat(exporter.generateHeader());

		// Generate the HEADER for the search range.
		String dateRange = batchStatusSummaryReportTOList.getFromDate() + "to" + batchStatusSummaryReportTOList.getToDate();
		export = export.concat(exporter.generateSearchRangeHeader(dateRange, batchStatusSummaryReportTOList.getGroupBy()));

		// Generate the GROUP, STATUS and BATCH detail.
        for(int i = 0; i < list.size() ; i++){	
        	element = list.get(i);
        	// A grouping name is held until the next row with a recognised status, so its group
        	// header is written only once, above that row.
        	if(element.getGrouping() != null) {
                 grouping = element.getGrouping();
            }

        	// Rows whose status code has no description produce no headers or detail lines.
        	String statusDesc = CVACollectionExporter.statusCodeToDescMap.get(element.getStatusCode());
			if(statusDesc != null){

				if(grouping != null){
					export = export.concat(exporter.generateGroupHeader(grouping));
	                grouping = null;
	            }

				// Only the first row of a status block carries the total; it sets how many rows,
				// starting at this one, are written as details.
				if(element.getTotalNumberOfBatches() != null) {
					skip = element.getTotalNumberOfBatches();
					batchStatusTotal = element.getTotalNumberOfBatches().toString();
					export = export.concat(exporter.generateStatusHeader(statusDesc, batchStatusTotal));
					export =  export.concat(exporter.generateDetailHeader());
				}

				StringBuffer exportBuffer = new StringBuffer();
				// For example, a total of 3 at i = 4 writes rows 4, 5 and 6.
				for(int k =  0; k < skip; k++) {
						element = list.get(i + k);
						exportBuffer.append(exporter.generateDetail(element.getInstructionGroupKey().toString(), element.getNumOfInstructionsProcessed()
								.toString(), element.getNumOfInstructionsPartiallyProcessed().toString()));
				}
				export = export.concat(exportBuffer.toString());
            }

            // Jumps past the rows already written, so with skip 3 and i 4 the next pass reads row
            // 7; skip then falls back to one row.
            i = i+skip-1;
            skip = 1;
        }

        export = export.concat(exporter.generateTrailer());

		return export;
	}

	/**
	 * Example: A1, A2, B1 becomes B1, A2, A1 after the full reverse, then B1, A1, A2 once each
	 * block is reversed back.
	 */
	private static List<BatchStatusSummaryReportTO> sortListInDescendingOrder(List<BatchStatusSummaryReportTO> batchList){
        Map<Integer, Integer> groupingMap = createGroupingMap(batchList);

       ArrayList<BatchStatusSummaryReportTO> sortedList = new ArrayList<BatchStatusSummaryReportTO>();

       /* Reverse a copy of the list piecewise based on their grouping field to sort by descending order;
          the caller's list keeps its order */
       batchList = new ArrayList<BatchStatusSummaryReportTO>(batchList);
       Collections.reverse(batchList);
       for(int i = 0; i < batchList.size(); i++){
    	   BatchStatusSummaryReportTO element = batchList.get(i);

    	   // Rows sharing a groupingId must be contiguous, since the block is read as the next
    	   // groupCount rows.
    	   int groupCount = groupingMap.get(element.getGroupingId());

    	   ArrayList<BatchStatusSummaryReportTO> groupList = new ArrayList<BatchStatusSummaryReportTO>(groupCount);

    	   for(int k=0; k<groupCount; k++){
    		   element = batchList.get(i+k);
    		   groupList.add(element);
    	   }

    	   Collections.reverse(groupList);
    	   sortedList.addAll(groupList);

    	   // Jump grouping count - 1 as we already added the elements in group
    	   i += groupCount - 1;
       }

       return sortedList;
   }

	/**
	 * Counts rows per groupingId; a null id is counted under the null key.
	 */
	private static Map<Integer, Integer> createGroupingMap(List<BatchStatusSummaryReportTO> batchList) {
        Map<Integer, Integer> groupingMap = new HashMap<Integer, Integer>();

		for (int i = 0; i < batchList.size(); i++) {
			Integer groupId = batchList.get(i).getGroupingId();
			Integer count = groupingMap.get(groupId);

			if (count == null) {
				count = 0;
			}
			groupingMap.put(groupId, count + 1);
		}

		return groupingMap;
	}

}
