/*
 * Derives people, comments and dates from an instruction's audit history by filtering audit
 * entries against fixed lists of message keys or audit event names. There are two families of
 * methods: loop-based ones for the instruction audit type imported above, and stream-based ones
 * for the collection service audit type, which is named in full. The key lists are the only shared
 * state; they are private and read-only here, and public getters hand out unmodifiable copies.
 * Name and comment lookups return de-duplicated arrays in no defined order; the date lookups
 * return the earliest matching timestamp or null.
 */
package za.co.sb.payments.common.utils.history;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.ArrayUtils;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;

public class HistoryUtils {

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private HistoryUtils() {
	}

	/**
	 * Matching is exact String equality on the message key, so a key with extra spaces or a
	 * different form never matches.
	 */
	private static final List<String> autorizeMsgKeys = Arrays.<String>asList("6003", "6023","16003","16023","26003","26023");
	private static final List<String> repairMsgKeys = Arrays.<String>asList("5009", "5010", "5004", "5007", "5054", "5055","15004","15007","15054","15055","25004","25007","25054","25055","15009","15002","25009");       
	/**
	 * These two entries are compared with the audit event name in upper case, not with the message
	 * key.
	 */
	private static final List<String> editorsMsgKeys = Arrays.<String>asList("MODIFY", "DELETE");
	private static final List<String> auditMsgKeys = Arrays.<String>asList("70002");
	/**
	 * Some keys, for example 26024, 25009, 25002 and 18018, appear in both comment lists, so a
	 * single entry can supply both a batch comment and an instruction comment.
	 */
	private static final List<String> commentsBatchMsgKeys = Arrays.<String>asList("7101", "7017", "17017", "6028","7016","16028","17016","27101", "27017", "26028","27016","26024","25009","25002","18018","25005");
	private static final List<String> commentsInstructionMsgKeys = Arrays.<String>asList("7102", "7007", "1707", "19001","9001","5001","5005","5008","6008","7006","7008","9003","11003","11004","15005","15008","16008","17006","17008","19003","111003","111004","27102", "27007", "29001","25005","25008","26008","27006","27008","29003","211003","211004","26024","26032","25009","25002","18018");        
	/**
	 * No public getter exposes this list; only getAcceptedDate reads it.
	 */
	private static final List<String> acceptedDateMsgKeys = Arrays.<String>asList("26034","6020");
	private static final List<String> submittedDateMsgKeys = Arrays.<String>asList("11000","11002");
	public static final String AUTHORISATION = "Authorisation";
	public static final String COMMON_MSG = "25009";
    
    /**
     * Builds a new set on each call and wraps it as unmodifiable, so a caller cannot change the
     * private lists through the returned value.
     */
    private static final Set<String> toSet(List<String> values) {
        return Collections.unmodifiableSet(new HashSet<String>(values));
    }
    
    public static Set<String> getAuditmsgkeys() {
        return toSet(auditMsgKeys);
    }

    public static Set<String> getAutorizemsgkeys() {
        return toSet(autorizeMsgKeys);
    }

    public static Set<String> getRepairmsgkeys() {
        return toSet(repairMsgKeys);
    }

    public static Set<String> getEditorsmsgkeys() {
        return toSet(editorsMsgKeys);
    }

    public static Set<String> getCommentsbatchmsgkeys() {
        return toSet(commentsBatchMsgKeys);
    }

    public static Set<String> getCommentsinstructionmsgkeys() {
        return toSet(commentsInstructionMsgKeys);
    }
    
    public static Set<String> getSubmitteddatemsgkeys(){
        return toSet(submittedDateMsgKeys);
    }
    
    /**
     * Gathers every name on an entry with an authorise key, taking the customer user name and
     * falling back to the first parameter, then drops the latest Authorisation entry's name. For
     * example, ann at time 10 and bob (in the parameters only) at time 20 give the set {ann, bob};
     * bob is the latest, so the result is [ann].
     */
    public static String[] getAutorizers(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for(InstructionAuditTO instructionAuditTO : list){
        	if (autorizeMsgKeys.contains(instructionAuditTO.getMessageKey())){
				if (StringUtils.isNotBlank(instructionAuditTO.getCustomerUserName())) {
					res.add(instructionAuditTO.getCustomerUserName());
				} else if (instructionAuditTO.getAuditEventParameters().length > 0) {
					// Like getAuthorizers, an entry without parameters names no one.
					res.add(instructionAuditTO.getAuditEventParameters()[0]);
				}
			}
		}

        // This second pass over the same list finds the entry whose name is excluded.
        InstructionAuditTO instructionAuditTO = getLastAuthorisedUserAuditTO(list);
        if (instructionAuditTO != null){
        	// The name is removed only when the entry names someone, as stored in the set.
        	if (!(StringUtils.isBlank(instructionAuditTO.getCustomerUserName())) || instructionAuditTO.getAuditEventParameters().length > 0 && !(StringUtils.isBlank(instructionAuditTO.getAuditEventParameters()[0]))) {
        		String customerUserName = StringUtils.isBlank(instructionAuditTO.getCustomerUserName()) ? instructionAuditTO.getAuditEventParameters()[0] : instructionAuditTO.getCustomerUserName();
        		res.remove(customerUserName);
        	}
        }

        // The order of the returned array follows HashSet iteration, not the order of the list.
        return res.toArray(new String[res.size()]);
    }

    /**
     * Unlike getRepairs, a blank first parameter is still collected here.
     */
    public static String[] getAuditors(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for (InstructionAuditTO instructionAuditTO : list) {
            if (auditMsgKeys.contains(instructionAuditTO.getMessageKey()) && instructionAuditTO.getAuditEventParameters().length > 0) {
                res.add(instructionAuditTO.getAuditEventParameters()[0]);
            }
        }

        return res.toArray(new String[res.size()]);
    }

    public static String[] getRepairs(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for (InstructionAuditTO instructionAuditTO : list) {
            // Only entries with a non-blank first parameter count as a repair.
            if (repairMsgKeys.contains(instructionAuditTO.getMessageKey()) && instructionAuditTO.getAuditEventParameters().length > 0 && !StringUtils.isBlank(instructionAuditTO.getAuditEventParameters()[0])) {
                res.add(instructionAuditTO.getAuditEventParameters()[0]);
            }
        }

        return res.toArray(new String[res.size()]);
    }

    public static String[] getEditors(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for (InstructionAuditTO instructionAuditTO : list) {
            // Each entry must have a non-null audit event, because toUpperCase is called on it
            // directly.
            if (editorsMsgKeys.contains(instructionAuditTO.getAuditEvent().toUpperCase()) && !StringUtils.isBlank(instructionAuditTO.getCustomerUserName())) {
                res.add(instructionAuditTO.getCustomerUserName());
            }
        }

        return res.toArray(new String[res.size()]);
    }

    public static String[] getBatchComments(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for (InstructionAuditTO instructionAuditTO : list) {
            // The comment text is the second parameter, so the length check must exceed 1 before
            // index 1 is read.
            if (commentsBatchMsgKeys.contains(instructionAuditTO.getMessageKey().toUpperCase()) && instructionAuditTO.getAuditEventParameters().length > 1
                    && !StringUtils.isBlank(instructionAuditTO.getAuditEventParameters()[1])) {
                res.add(instructionAuditTO.getAuditEventParameters()[1]);
            }
        }

        return res.toArray(new String[res.size()]);
    }

    public static String[] getInstructionComments(List<InstructionAuditTO> list) {
        HashSet<String> res = new HashSet<String>();

        for (InstructionAuditTO instructionAuditTO : list) {
            if (commentsInstructionMsgKeys.contains(instructionAuditTO.getMessageKey().toUpperCase()) && instructionAuditTO.getAuditEventParameters().length > 1
                    && !StringUtils.isBlank(instructionAuditTO.getAuditEventParameters()[1])) {
                res.add(instructionAuditTO.getAuditEventParameters()[1]);
            }
        }

        return res.toArray(new String[res.size()]);
    }
    
    /**
     * The >= comparison means that, on equal timestamps, the later entry in the list wins. Because
     * the search starts from 0, only entries with a timestamp of at least 0 can be chosen. It
     * returns null when no Authorisation entry with an authorise key exists.
     */
    public static InstructionAuditTO getLastAuthorisedUserAuditTO(List<InstructionAuditTO> instructionAuditTOs) {
        Long timeStamp = Long.valueOf(0l);
        InstructionAuditTO latestAuthorisedAuditTO = null;

        for (InstructionAuditTO instructionAuditTO : instructionAuditTOs) {
            if (instructionAuditTO.getAuditEvent().equalsIgnoreCase(AUTHORISATION) && autorizeMsgKeys.contains(instructionAuditTO.getMessageKey()) && instructionAuditTO.getAuditEventTimeStamp() >= timeStamp) {
                timeStamp = instructionAuditTO.getAuditEventTimeStamp();
                latestAuthorisedAuditTO = instructionAuditTO;
            }
        }

        return latestAuthorisedAuditTO;

    }
    
    /**
     * Returns the first entry, in list order, whose event is "create" in any case. A null list
     * gives null, but a null event on an entry throws.
     */
    public static InstructionAuditTO getInstructionCreateAuditTO(List<InstructionAuditTO> instructionAuditTOs) {
        if(instructionAuditTOs == null) {
            return null;
        }
        for (InstructionAuditTO instructionAuditTO : instructionAuditTOs) {
            if (instructionAuditTO.getAuditEvent().equalsIgnoreCase("create")) {
                return instructionAuditTO;
            }
        }
        return null;
    }

    /**
     * Keeps timestamps only from accepted-key entries with a non-blank user name and returns the
     * smallest one. For example, timestamps 300 and 100 give Date(100); with no matches the result
     * is null.
     */
    public static Date getAcceptedDate(List<InstructionAuditTO> list) {
        List<Long> res =  new ArrayList<Long>();
        Long earliest = null;
        Date date = null;
        
        for(InstructionAuditTO instructionAuditTO : list){
        	if(acceptedDateMsgKeys.contains(instructionAuditTO.getMessageKey()) && StringUtils.isNotBlank(instructionAuditTO.getCustomerUserName())){
        		res.add(instructionAuditTO.getAuditEventTimeStamp());
        	}
        }
        
        if(res != null && res.size() != 0){
        	earliest = Collections.min(res);
        	if(earliest != null){
        		date = new Date(earliest);
        	}
        }
        return date;
    }
    
    /**
     * This works the same way as getAcceptedDate, but it uses the submitted-date keys.
     */
    public static Date getSubmittedDate(List<InstructionAuditTO> list) {
    	
        List<Long> res =  new ArrayList<Long>();
        Long earliest = null;
        Date date = null;
        for(InstructionAuditTO instructionAuditTO : list){
        	if(submittedDateMsgKeys.contains(instructionAuditTO.getMessageKey()) && StringUtils.isNotBlank(instructionAuditTO.getCustomerUserName())){
        		res.add(instructionAuditTO.getAuditEventTimeStamp());
        	}
        }
        
        if(res != null && res.size() != 0){
        	earliest = Collections.min(res);
        	if(earliest != null){
        		date = new Date(earliest);
        	}
        }
        return date;
    }
    
    /**
     * Matches getSubmittedDate but also counts entries without a customer user name, so it can
     * return an earlier date or a non-null one where getSubmittedDate returns null.
     */
    public static Date getSubmittedDateWithoutCustomerUserName(List<InstructionAuditTO> list) {
    	
        List<Long> res =  new ArrayList<Long>();
        Long earliest = null;
        Date date = null;
        for(InstructionAuditTO instructionAuditTO : list){
        	if(submittedDateMsgKeys.contains(instructionAuditTO.getMessageKey())){
        		res.add(instructionAuditTO.getAuditEventTimeStamp());
        	}
        }
        
        if(res != null && res.size() != 0){
        	earliest = Collections.min(res);
        	if(earliest != null){
        		date = new Date(earliest);
        	}
        }
        return date;
    }

	/**
	 * Calling equalsIgnoreCase on the constant lets entries with a null event be skipped rather
	 * than throw.
	 */
	public static za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO getInstructionCreateAudit(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return list.stream()
			.filter(audit -> "create".equalsIgnoreCase(audit.getAuditEvent()))
			.findFirst()
			.orElse(null);
	}

	/**
	 * Assumes at least one parameter exists; every caller here filters with hasFirstParameter or
	 * hasFirstNonBlankParameter first.
	 */
	protected static String getFirstParameter(final za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO audit) {
		return audit.getAuditEventParameters()[0];
	}

	/**
	 * ArrayUtils.isNotEmpty is false for a null or empty array, so index 0 is read only when it
	 * exists.
	 */
	protected static boolean hasFirstNonBlankParameter(final za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO audit) {
		final String params[] = audit.getAuditEventParameters();
		return ArrayUtils.isNotEmpty(params) && StringUtils.isNotBlank(params[0]);
	}

	protected static boolean hasFirstParameter(final za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO audit) {
		return ArrayUtils.isNotEmpty(audit.getAuditEventParameters());
	}

	/**
	 * Returns true if there are no valid repair records (no user has performed a repair) on the audits.
	 * 
	 * @param records List of audits to consider.
	 */
	public static boolean noRepairs(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> records) {
		// Uses the same test as getAllRepairs, so this returns true exactly when getAllRepairs
		// would return an empty array, including for an empty list.
		return records.stream()
				.noneMatch(audit -> repairMsgKeys.contains(audit.getMessageKey()) && hasFirstNonBlankParameter(audit));
	}

	/**
	 * Sorts newest first. Because sorting an ordered stream is stable, the earlier list entry wins
	 * on equal timestamps, whereas getLastAuthorisedUserAuditTO lets the later one win. No lower
	 * bound of 0 applies here.
	 */
	public static za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO getLastAuthorisedUserAudit(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return list.stream()
			.filter(audit -> AUTHORISATION.equalsIgnoreCase(audit.getAuditEvent()) && autorizeMsgKeys.contains(audit.getMessageKey()))
			.sorted((audit1, audit2) -> Long.compare(audit2.getAuditEventTimeStamp(), audit1.getAuditEventTimeStamp()))
			.findFirst()
			.orElse(null);
	}

	/**
	 * A single pass collects names and tracks the latest Authorisation entry with the same >= rule
	 * as getLastAuthorisedUserAuditTO. An entry whose first parameter is blank still adds that
	 * blank value, while getCustomerUserName returns null for it, so nothing is removed in that
	 * case.
	 */
	public static String[] getAuthorizers(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		final Set<String> res = new HashSet<>();
		long timeStamp = 0L;
		za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO latestAuthorisedAuditTO = null;

		for (final za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO instructionAuditTO : list) {
			if (autorizeMsgKeys.contains(instructionAuditTO.getMessageKey())) {
				if (StringUtils.isNotBlank(instructionAuditTO.getCustomerUserName())) {
					res.add(instructionAuditTO.getCustomerUserName());
				} else if (hasFirstParameter(instructionAuditTO)) {
					res.add(instructionAuditTO.getAuditEventParameters()[0]);
				}
				// Any authorise key counts as an authoriser above, but only entries whose event is
				// Authorisation compete to be the latest one removed below.
				if (AUTHORISATION.equalsIgnoreCase(instructionAuditTO.getAuditEvent())
						&& instructionAuditTO.getAuditEventTimeStamp() >= timeStamp) {
					timeStamp = instructionAuditTO.getAuditEventTimeStamp();
					latestAuthorisedAuditTO = instructionAuditTO;
				}
			}
		}

		// The name is removed as stored, the way the set holds it.
		Optional.ofNullable(getCustomerUserName(latestAuthorisedAuditTO)).ifPresent(res::remove);

		return res.toArray(new String[res.size()]);
	}

	/**
	 * Uses the same preference as the collection loop, customer user name first and then the first
	 * parameter, so the name it returns matches the one stored in the set.
	 */
	protected static String getCustomerUserName(final za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO audit) {
		if (Objects.isNull(audit)) {
			return null;
		}
		if (StringUtils.isNotBlank(audit.getCustomerUserName())) {
			return audit.getCustomerUserName();
		} else if (hasFirstNonBlankParameter(audit)) {
			return getFirstParameter(audit);
		}
		return null;
	}

	/**
	 * Like getAuditors, this keeps blank first parameters because it checks only that a parameter
	 * is present.
	 */
	public static String[] getAllAuditors(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return collect(list.stream()
			.filter(audit -> auditMsgKeys.contains(audit.getMessageKey()) && hasFirstParameter(audit))
			.map(HistoryUtils::getFirstParameter));
	}

	public static String[] getAllRepairs(final List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return collect(list.stream()
			.filter(audit -> repairMsgKeys.contains(audit.getMessageKey()) && hasFirstNonBlankParameter(audit))
			.map(HistoryUtils::getFirstParameter));
	}

	/**
	 * Entries are selected by event name in upper case rather than by message key, and each entry
	 * must carry a non-blank customer user name.
	 */
	public static String[] getAllEditors(List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return collect(list.stream()
			.filter(audit -> editorsMsgKeys.contains(StringUtils.upperCase(audit.getAuditEvent())) && !StringUtils.isBlank(audit.getCustomerUserName()))
			.map(za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO::getCustomerUserName));
	}

	/**
	 * The comment is read from the first parameter here, whereas getBatchComments reads the
	 * second.
	 */
	public static String[] getAllBatchComments(List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return collect(list.stream()
			.filter(audit -> commentsBatchMsgKeys.contains(audit.getMessageKey()) && hasFirstNonBlankParameter(audit))
			.map(HistoryUtils::getFirstParameter));
	}

	/**
	 * This also reads the first parameter, whereas getInstructionComments reads the second.
	 */
	public static String[] getAllInstructionComments(List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> list) {
		return collect(list.stream()
			.filter(audit -> commentsInstructionMsgKeys.contains(audit.getMessageKey()) && hasFirstNonBlankParameter(audit))
			.map(HistoryUtils::getFirstParameter));
	}

	/**
	 * Routing through a set removes duplicates and leaves the order undefined; an empty stream
	 * yields an empty array.
	 */
	protected static String[] collect(final Stream<String> stream) {
		return stream
			.collect(Collectors.toSet())
			.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
	}

}
