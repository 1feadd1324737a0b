package za.co.sb.payments.common.utils.batchstatussummary.report;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.payments.common.utils.batchstatussummary.BatchStatusSummaryDataProvider;
import za.co.sb.payments.common.utils.batchstatussummary.BatchStatusSummaryUtils;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;

/**
 * Utils to group and summarise batch status summary report data by day, week or month.
 *
 */
public class BatchStatusSummaryReportUtils extends BatchStatusSummaryUtils {

    /**
     * Grouping strategy for report rows; subclasses map a creation date to a numeric group id and
     * a display header. Inner class, so instances are created through an outer utils object.
     */
    public abstract class Group {
        public List<BatchStatusSummaryReportTO> group(List<BatchStatusSummaryReportTO> batchList) {
            // Null or empty input is returned as is, which also keeps
            // updateNumberOfBatchesForGrouping from reading element zero of an empty list.
            if (CollectionUtils.isEmpty(batchList)) {
                return batchList;
            }
            // Works on a clone so the caller's list keeps its original status values, which are
            // rewritten or nulled below.
            List<BatchStatusSummaryReportTO> result = BatchStatusSummaryUtils.clone(batchList);
            Map<Integer, String> groupingMap = new HashMap<>();
            for (BatchStatusSummaryReportTO item : result) {
                item.setStatus(BatchStatusSummaryReportUtils.this.getStatus(item));
                Date date = item.getDateCreated();
                int groupID = getGroupID(date);
                item.setGroupingId(groupID);
                // Only the first date seen in a group supplies the header text; later dates of the
                // same group reuse it.
                if (groupingMap.containsKey(groupID)) {
                    continue;
                }
                groupingMap.put(groupID, getGrouping(date));
            }
            // Sorting must come first: the count pass only merges neighbouring rows with equal
            // group and status.
            sortBatchListByGroup(result);
            updateNumberOfBatchesForGrouping(result, groupingMap);
            return result;
        }

        protected abstract int getGroupID(Date date);
        protected abstract String getGrouping(Date date);
    }

    public class GroupByDay extends Group {
        protected int getGroupID(Date date) {
            Calendar cal = getCalendar(date);
            // Packs year, month and day into one sortable int, e.g. 2023, month index 4, day 9
            // gives 20230409. Month is zero based but stays below 100, so ids never collide.
            return cal.get(Calendar.DAY_OF_MONTH) + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.YEAR) * 10000;
        }

        protected String getGrouping(Date date) {
            return BatchStatusSummaryReportUtils.this.renderDateAsString(date);
        }
    }

    public class GroupByWeek extends Group {
        protected int getGroupID(Date date) {
            Calendar cal = getCalendar(date);
            // Week-based year times 100 plus week number, e.g. week 5 of 2023 gives 202305.
            return cal.get(Calendar.WEEK_OF_YEAR) + cal.getWeekYear() * 100;
        }

        protected String getGrouping(Date date) {
            return BatchStatusSummaryReportUtils.this.getWeekGrouping(date);
        }
    }

    public class GroupByMonth extends Group {
        protected int getGroupID(Date date) {
            Calendar cal = getCalendar(date);
            // Zero based month plus year times 100, e.g. January 2023 gives 202300.
            return cal.get(Calendar.MONTH) + cal.get(Calendar.YEAR) * 100;
        }

        protected String getGrouping(Date date) {
            return BatchStatusSummaryReportUtils.this.getMonthGrouping(date);
        }
    }

    public BatchStatusSummaryReportUtils(BatchStatusSummaryDataProvider provider) {
        super(provider);
    }

    /**
     * Factory method for obtaining grouping instance for the required grouping strategy.
     *
     * @param groupBy   - Strategy of grouping: 0 for day, 1 for week, 2 for month
     * @return instance of Group implemented to support the required grouping strategy
     * @throws IllegalArgumentException if the required grouping strategy is not supported
     */
    public Group getGroup(int groupBy) {
        switch(groupBy) {
            case GROUP_BY_DAY:
                return new GroupByDay();
            case GROUP_BY_WEEK:
                return new GroupByWeek();
            case GROUP_BY_MONTH:
                return new GroupByMonth();
            default:
                throw new IllegalArgumentException("Unexpected value " + groupBy);
        }
    }

    /**
     * Method to construct the grouping string based on a date in the week.
     * Uses the locally defined date pattern and works out the first and last date for the week and returns both to form the header grouping
     *
     * @param currentDate
     * @return Date grouping based on week
     */
    private String getWeekGrouping(Date currentDate) {
        Calendar currentDateCalendar = getZeroTimeCalendar(currentDate);
        Calendar startOfWeek = getZeroTimeCalendar(currentDate);
        Calendar endOfWeek = getZeroTimeCalendar(currentDate);
        int currentDay = currentDateCalendar.get(Calendar.DAY_OF_WEEK);
        // Steps back to the first day of the week, taking Calendar.DAY_OF_WEEK as running from 1
        // to 7.
        startOfWeek.add(Calendar.DAY_OF_MONTH, 1 - currentDay );
        // Steps forward to the seventh day of the same week, so the header always spans seven
        // days.
        endOfWeek.add(Calendar.DAY_OF_MONTH, 7 - currentDay );
        StringBuilder result = new StringBuilder(renderDateAsString(startOfWeek.getTime()));
        result.append(" ").append(retrieveValue("INIto"));
        result.append(" ").append(renderDateAsString(endOfWeek.getTime()));

        return result.toString();
    }

    /**
     * Method to create the grouping string based on a date in the month.
     * Uses the locally defined date pattern and strips out the day to render a month/year group
     *
     * @param currentDate
     * @return Date grouping based on month
     */
    private String getMonthGrouping(Date currentDate) {
        String datePattern = getDatePattern();
        int dayPos = datePattern.indexOf("d");
        if (dayPos == 0) {
            // A pattern starting with the day drops the day field and the separator after it, e.g.
            // "dd/MM/yyyy" becomes "MM/yyyy".
            datePattern = datePattern.replace(datePattern.substring(0, 3), "");
        } else {
            // Otherwise drops the separator before the day and the day itself, e.g. "yyyy-MM-dd"
            // becomes "yyyy-MM". This assumes a two letter day field next to a single character
            // separator.
            datePattern = datePattern.replace(datePattern.substring(dayPos - 1, dayPos + 2), "");
        }
        if (!datePattern.contains("yyyy")) {
            // Expands a two digit year so the month header shows the full year.
            datePattern = datePattern.replace("yy", "yyyy");
        }

        SimpleDateFormat sdf = new SimpleDateFormat(datePattern, getUserSystemLocale());
        sdf.format(currentDate);
        return sdf.format(currentDate);
    }

    /**
     * Derive the number of batches per status and update the header/total entry where the group has changed
     *
     * @param batchList to process
     * @param groupingMap of groupId, grouping pairs
     */
    private static void updateNumberOfBatchesForGrouping(List<BatchStatusSummaryReportTO> batchList, Map<Integer, String> groupingMap) {
        // Counts the run of rows sharing the current status within a group; the first row starts
        // the run at one.
        int totalNumberOfBatches = 1;
        BatchStatusSummaryReportTO parent = batchList.get(0);
        BatchStatusSummaryReportTO subParent = parent;
        BatchStatusSummaryReportTO current = null;
        for (int i = 1; i < batchList.size(); i++) {
            current = batchList.get(i);
            // When the group id changes, the previous group's first row gets its header text, and
            // the current row becomes the new group leader.
            if(!parent.getGroupingId().equals(current.getGroupingId())) {
                parent.setGrouping(groupingMap.get(parent.getGroupingId()));
                parent = current;
            }
            // A row joins the run only if its status matches and it does not start a new group.
            // Its status is then nulled so only the run's first row shows the status and carries
            // the total.
            if (subParent.getStatus().equals(current.getStatus()) && (parent != current)) {
                totalNumberOfBatches++;
                current.setStatus(null);
            } else {
                subParent.setTotalNumberOfBatches(totalNumberOfBatches);
                subParent = current;
                totalNumberOfBatches =  1;
            }
        }
        // The final group and run are closed after the loop, because the loop only closes them
        // when a change is seen.
        parent.setGrouping(groupingMap.get(parent.getGroupingId()));
        subParent.setTotalNumberOfBatches(totalNumberOfBatches);
    }

    /**
     * Sort the list by grouping id, status and instruction group key for correct processing in other methods
     * @param batchList to be sorted
     */
    private static void sortBatchListByGroup(List<BatchStatusSummaryReportTO> batchList) {
        Collections.sort(batchList, new Comparator<BatchStatusSummaryReportTO>() {
            public int compare(BatchStatusSummaryReportTO obj1, BatchStatusSummaryReportTO obj2) {
                // Orders by group id, then status, then instruction group key. Status must not be
                // null here, and group then status order is what the count pass depends on.
                int returnVal = obj1.getGroupingId().compareTo(obj2.getGroupingId());
                if (returnVal != 0) {
                    return returnVal;
                }
                returnVal = obj1.getStatus().compareTo(obj2.getStatus());
                return (returnVal == 0) ?  obj1.getInstructionGroupKey().compareTo(obj2.getInstructionGroupKey()) : returnVal;
            }
        });
    }
}
