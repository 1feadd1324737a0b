package za.co.sb.payments.common.utils.payments.status;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.i18n.payments.status.xml.Configuration;
import za.co.sb.i18n.payments.status.xml.From;
import za.co.sb.i18n.payments.status.xml.Mapping;
import za.co.sb.i18n.payments.status.xml.Status;

/**
 * Utility to initialize retrieve status details from <code>statusconfig_payments.xml</code> configuration file.
 */


public class RetrieveStatusUtility
{
	private static final String ERR_STATUS_LOOPUP_FAILED = "ERRStatusLoopupFailed";
	private static final String ERR_STATUS_LOOKUP_FAILED = "ERRStatusLookupFailed";
    private static final Logger log = Logger.getLogger(RetrieveStatusUtility.class.getName());
    private static final String FAILED = "Failed";
    private static final String PENDING_FAILED = "PendingFailed";
    
    public static final String CVA_TRANSACTION_STATUS_MAPPING = "cvatransactionstatus";
    public static final String BVA_TRANSACTION_STATUS_MAPPING = "bvatransactionstatus";
    
    private static Configuration configuration = null;
    
    /**
     * Runs once at class load and closes the stream it reads. A JAXBException is only logged,
     * leaving configuration null, so every lookup below then fails with a NullPointerException
     * rather than a clear error.
     */
    static
    {
        try
        {
            JAXBContext jaxbContext = JAXBContext.newInstance("za.co.sb.i18n.payments.status.xml");
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Loaded through the thread's context class loader, so the file must be on that
            // loader's classpath when the class is first used.
            try (InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("statusconfig_payments.xml"))
            {
                configuration = (Configuration)unmarshaller.unmarshal(inputStream);
            }
        }
        catch (JAXBException | IOException e)
        {
            log.warning("JAXBException occurred in RetrieveStatusUtility" + e.getMessage());
        }
    }

    
	/**
	 * 
	 * @return Returns the pending failed status codes.
	 */
	public static String[] getPendingFailedStatusCodes()
	{
		List<Status> failedStatusList = retrievePendingFailedStatuses(BVA_TRANSACTION_STATUS_MAPPING);
		// The array has one slot more than the number of statuses, so its last element is always
		// null; callers must allow for that trailing null.
		String[] failedStatusArray = new String[failedStatusList.size() + 1];
		int failedStatusArrayIdx = 0;
		for (Status status : failedStatusList)
			failedStatusArray[failedStatusArrayIdx++] = status.getFrom().get(0).getStatus().get(0);
		
		return failedStatusArray;
	}
	
	/**
	 * 
	 * @param mappingId Mapping id of the status config.
	 * @return Returns the failed status list from the config.
	 */
	public static List<Status> retrieveFailedStatuses(final String mappingId)
	{
		return retrieveStatusesStartingWithStatusId(mappingId, FAILED);
	}	
	
	/**
	 * 
	 * @param mappingId Mapping id of the config.
	 * @return Returns the pending failed status list from the config.
	 */
	public static List<Status> retrievePendingFailedStatuses(final String mappingId)
	{
		return retrieveStatusesStartingWithStatusId(mappingId, PENDING_FAILED);
	}
	
	/**
	 * This method determines the recurring status description for a given status code.
	 * @param mappingId Mapping identifier within the <code>statusconfig_payments.xml</code> configuration file.
	 * @param code Status code
	 * @return String reflecting the status description.
	 * @throws UnableToFindInternationalizationKeyException if the mapping is not found.
	 */
	public static String retrieveRecurringStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
	{
		String desc = getDesc(mappingId, code);
		// The second lookup uses the same mapping id as the first when the id is exactly
		// "recurringstatus", so it can only find what the first lookup missed if the case differs.
		if (desc == null && mappingId.equalsIgnoreCase("recurringstatus"))
			desc = getDesc("recurringstatus", code);
		
		if (desc == null)
		    throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, new String[] {mappingId, code});
		
		// The key is the fixed prefix plus "recurringStatus." plus the matched status id, for
		// example "PAY_INIrecurringStatus.Active" for the id "Active".
		return Internationalizer.getInstance().retrieveValue("PAY_INI" + "recurringStatus." + desc);
	}

	/**
	 * Retrieve all status entries whose id begin with the given prefix.
	 * @param mappingId The mapping id where the configurations are defined.
	 * @param statusIdPrefix The status id prefix.
	 * @return All status entries whose id begin with the given prefix.
	 */
	public static List<Status> retrieveStatusesStartingWithStatusId(final String mappingId, final String statusIdPrefix)
	{
		// Returns an empty list, never null, when no mapping or status matches. The prefix match
		// is case-sensitive, so "Failed" also matches ids such as "FailedFinal".
		final List<Status> statusList = new ArrayList<Status>();
		final List<Mapping> mappingList = configuration.getMapping();     
		for(final Mapping mapping : mappingList)
		{
			// Mapping ids are compared case-sensitively here, unlike the fallback checks in the
			// retrieve methods.
			if(mapping.getId().equals(mappingId))
			{
				for (final Status status : mapping.getStatus())
					if (status.getId().startsWith(statusIdPrefix))
						statusList.add(status);
			}
		}
		 
		return statusList;

	}

	/**
     * This method determines the transactional status description for a given status code. It is generic 
     * for any sugar part of transactional status
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar status code.
     * @return String transactional status description.
     * @throws UnableToFindInternationalizationKeyException if the mapping is not found 
     * UnableToFindInternalizationKeyException.
     */

    public static String retrieveTransactionStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
	{
        String desc = getDesc(mappingId, code);
        // The BVA and CVA mappings fall back to the shared "transactionstatus" mapping when the
        // specific mapping has no entry for the code.
        if (desc == null && (mappingId.equalsIgnoreCase(BVA_TRANSACTION_STATUS_MAPPING) || mappingId.equalsIgnoreCase(CVA_TRANSACTION_STATUS_MAPPING)))
        	desc = getDesc("transactionstatus", code);
        
        if (desc == null)
            throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, 
                    new String[] { mappingId, code });
        
        return Internationalizer.getInstance().retrieveValue("PAY_INI" + "transactionStatus." + desc);
	}
	 /**
     * This method determines the instruction status description for a given status code. It is generic 
     * for any sugar part of instruction status
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar status code.
     * @return String instruction status description.
     * @throws UnableToFindInternationalizationKeyException if the mapping is not found 
     * UnableToFindInternalizationKeyException.
     */  
	public static String retrieveInstructionStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
	{
		String desc = getDesc(mappingId, code);
		// The BVA and CVA instruction mappings fall back to the shared "instructionstatus"
		// mapping.
		if (desc == null && (mappingId.equalsIgnoreCase("bvainstructionstatus") || mappingId.equalsIgnoreCase("cvainstructionstatus")))
			desc = getDesc("instructionstatus", code);
			
		if (desc == null)
			throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, new String[] {mappingId, code});
		
		return Internationalizer.getInstance().retrieveValue("PAY_INI" + "instructionStatus." + desc);
	}
    /**
     * This method determines the interchange status description for a given status code. It is generic 
     * for any sugar part of interchange status
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar status code.
     * @return String interchange status description.
     * @throws UnableToFindInternationalizationKeyException if the mapping is not found 
     * UnableToFindInternalizationKeyException.
     */  
     public static String retrieveInterchangeStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
     {
         String desc = getDesc(mappingId, code);
         // The fallback uses a fixed id, so it only finds something when the caller's mapping id
         // differs only in case from "cvainterchangeStatus".
         if (desc == null && mappingId.equalsIgnoreCase("cvainterchangeStatus"))
         	desc = getDesc("cvainterchangeStatus", code);
         
         if (desc == null)
             throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, 
                     new String[] { mappingId, code });
         
         // Unlike the other methods, this key uses the caller's mapping id as it was passed, so a
         // change in its case changes the key looked up.
         return Internationalizer.getInstance().retrieveValue("PAY_INI" + mappingId + "." + desc);
     }
	/**
     * This method determines the bills status description for a given status code. It is generic for any
     *  sugar part of bills status
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar status code.
     * @return String bills status description.
     * @throws UnableToFindInternationalizationKeyException if the mapping is not found 
     * UnableToFindInternalizationKeyException.
     */  
    public static String retrieveBillsStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
    {
        String desc = getDesc(mappingId, code);
        if (desc == null)
            throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, 
                    new String[] { mappingId, code });
        
        return Internationalizer.getInstance().retrieveValue("PAY_INI" + "BillsStatus." + desc);
    }
    /**
     * This method determines the instruction group status description for a given status code. It is generic 
     * for any sugar part of instruction group status
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar status code.
     * @return String instruction group status description.
     * @throws UnableToFindInternationalizationKeyException if the mapping is not found 
     * UnableToFindInternalizationKeyException.
     */  
    public static String retrieveInstructionGroupStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
    {
        String desc = getDesc(mappingId, code);
        if (desc == null)
            throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, 
                    new String[] { mappingId, code });
        
        return Internationalizer.getInstance().retrieveValue("PAY_INI" + "instructiongroupStatus." + desc);
    }

    /**
     * 
     * @param mappingId The mapping id where the configurations are defined.
     * @param code The sugar bva status code
     * @return Get description from the configuration file using mappingId and code
     */
    public static String getDesc(final String mappingId, final String code)
    {
        final List<Mapping> mappingList = configuration.getMapping();     
        for(final Mapping mapping : mappingList)
        {
            // Several mappings may share an id. They are searched in file order, and the first one
            // that holds the code wins.
            if(mapping.getId().equals(mappingId))
            {
                final String descFound = lookInMapping(code, mapping);
                if(descFound != null)
                    return descFound;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the id of the first status that lists the code under any of its From elements. The
     * match is case-sensitive and exact.
     */
    private static String lookInMapping(final String code, final Mapping mappping)
    {
        for(final Status status : mappping.getStatus())
            for(final From fr: status.getFrom())
                for (final String statusCode : fr.getStatus())
                    if(statusCode.equals(code))
                        return status.getId();
        
        return null;
    }
    
    /**
     * This method returns the associated from status codes from the main status.
     * For example: CUSTACCOUNTLOCKED can return 'AC14,AC13,AC23,AC24'.
     * @param mappingId
     * @param statusName
     * @return
     */
    public static String retreiveStatusCodes(final String mappingId, final String statusName) 
    {
        // Builds a comma-separated list of every From code of each status whose id matches,
        // ignoring case. For the codes AC14 and AC13 the result is "AC14,AC13". An empty string
        // means nothing matched.
        String statusCodeList = "";
        final List<Mapping> mappingList = configuration.getMapping();     
        for(final Mapping mapping : mappingList)
        {
            if(mapping.getId().equals(mappingId))
            {
                for(final Status status : mapping.getStatus())
                    if(status.getId().equalsIgnoreCase(statusName))
                        for(final From from: status.getFrom())
                            for(final String code : from.getStatus())
                                if (statusCodeList.equalsIgnoreCase("") )
                                    statusCodeList = code;
                                else
                                    statusCodeList = statusCodeList + "," + code;
               
               
            }
        }

        return statusCodeList;
    
    }
    /**
     * This method determines the biller status description for a given status code.
     * @param mappingId Mapping id in <code>statusconfig_payments.xml</code>.
     * @param code Status code.
     * @return String biller status description.
     * @throws UnableToFindInternationalizationKeyException If the given mapping/status is not found in <code>statusconfig_payments.xml</code>
     */
     public static String retrieveBillerStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
     {
         String desc = getDesc(mappingId, code);
         if (desc == null)
             throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOKUP_FAILED, 
                     new String[] { mappingId, code });
         
         return Internationalizer.getInstance().retrieveValue("PAY_INI" + "BillerStatus." + desc);
     }
     /**
      * This method determines the biller customer status description for the given status code.
      * @param mappingId Mapping id in <code>statusconfig_payments.xml</code>.
      * @param code Status code.
      * @return String biller customer status description.
      * @throws UnableToFindInternationalizationKeyException if The given mapping/status is not found in <code>statusconfig_payments.xml</code>
      */
      public static String retrieveBillerCustStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
      {
          String desc = getDesc(mappingId, code);
          if (desc == null)
              throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOPUP_FAILED, 
                      new String[] { mappingId, code });
          
          return Internationalizer.getInstance().retrieveValue("PAY_INI" + "BillerCustStatus." + desc);
      } 
      /**
       * 
       * @param mappingId Mapping id of the config.
       * @param code Status code to be looked up in the config.
       * @param entityName Entity name of the bankserv object.
       * @return Retrieves the status message.
       * @throws UnableToFindInternationalizationKeyException If mapping/status is not found.
       */
      public static String retrieveStatus(final String mappingId, final String code, final String entityName) throws UnableToFindInternationalizationKeyException
      {
          String desc = getDesc(mappingId, code);
          if (desc == null)
              throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOPUP_FAILED,
                      new String[] { mappingId, code });
          
          // The key has the form prefix + entityName + "Status." + id, so entityName must match
          // the case used in the resource keys.
          return Internationalizer.getInstance().retrieveValue("PAY_INI" + entityName + "Status." + desc);
      } 
    /**
    * This method is used to retrieve Fine SetUp CustStatus.
    */
      public static String retrieveFineSetUpCustStatus(final String mappingId, final String code) throws UnableToFindInternationalizationKeyException
      {
          String desc = getDesc(mappingId, code);
          if (desc == null)
              throw new UnableToFindInternationalizationKeyException(ERR_STATUS_LOOPUP_FAILED, 
                      new String[] { mappingId, code });
          
          return Internationalizer.getInstance().retrieveValue("PAY_INI" + "FineSetUpCustStatus." + desc);
      } 
      
}
