/*
 * Moves pre-booked FX deal data between a table model, Data rows and transaction objects, and
 * computes converted amounts from it. extractDataFromPreBookDeal turns the table rows that have a
 * utilisation amount into rate objects. prepareCombinedPrebookDealCrudObject spreads those deals
 * over credit transactions, and populateTransactionExchangeRateCRUDValues flattens the result back
 * into Data rows under the same column keys. Rates and balances travel as text of the form
 * amount(code), which the two retrieve helpers split apart. fxBaseAmountCalcualtorFinder picks
 * multiply or divide from a deal's currency and pair, and the total methods apply that choice to
 * each utilized amount.
 */
package za.co.sb.payments.common.utils.payments.instructions;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.SerializationUtils;

import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;
import za.co.sb.payments.to.fx.FXResponseTO;
import za.co.sb.payments.to.fx.FxProcessorTO;

public class PreBookDealRealTimeAssister {
/**
 * Operator tokens returned by both fxBaseAmountCalcualtorFinder overloads and matched
 * case-insensitively by the total methods; any other operator string adds nothing to a total.
 */
private static final String DIVIDE_OPERATOR_CONSTANT = "divide";
private static final String MULTIPLY_OPERATOR_CONSTANT = "multiply";
/**
 * Column keys shared by the Data rows written in populateTransactionExchangeRateCRUDValues and the
 * table cells read in extractDataFromPreBookDeal, so both sides must keep using the same names.
 */
private static final String RATE_CONSTANT = "Rate";
private static final String DEAL_BALANCE_CONSTANT= "DealBalance";
private static final String DEAL_TYPE_CONSTANT= "DealType";
private static final String UTILISATION_AMOUNT = "UtilisationAmount";
private static final String COVER_NO = "CoverNo";
private static final String AVAILABLE_DEAL_BALANCE = "AvailableDealBalance";
private static final String EXPIRY_DATE = "ExpiryDate";
private static final String START_DATE = "StartDate";
private static final String ORIGINAL_DEAL_AMOUNT = "originalDealAmount";

/**
 * Only static helpers live here, so instances are never created.
 */
private PreBookDealRealTimeAssister() {
		
	}

	 /**
	  * Mutates both lists in place: each deal's utilized amount shrinks as it is consumed, and
	  * each transaction gets its share of deals. Example: transactions 100 and 50 with deals 120
	  * and 40 give the first transaction a copy of deal one for 100 and leave 20.00 on it. The
	  * second transaction takes that 20 and a copy of deal two for 30, leaving 10.00. All
	  * transactions are covered, so each one gets the exchange rate information at the end.
	  */
	 public static List<TransactionCRUDTO> prepareCombinedPrebookDealCrudObject(List<TransactionCRUDTO> creditTransactionCRUDTOList,List<TransactionExchangeRateCRUDTO> dealsHolder,String exchangeRateInforamtion,BigDecimal  totalTransferAmount){
		
		BigDecimal currentBeneficiaryBalanceAmountholder=BigDecimal.valueOf(0.00);
		boolean isExchangeRateInformationFound = false;
		boolean currentDealAmountExceedFlag = true;
		boolean isDealUsedTotalTransferAmount = true;
		TransactionExchangeRateCRUDTO singleDealsTransactionExchangeRateCrudTo;
		List<TransactionExchangeRateCRUDTO> currentCreditTransactionExchangeRateHolder;
		// currentDealNumber survives across transactions, so a deal left partly used by one
		// transaction is picked up first by the next.
		int sizeOfDeals=dealsHolder.size();
		int  currentDealNumber = 0;
		// Deals are consumed in order across the credit transactions; a deal larger than the remaining amount is split.
    	for(TransactionCRUDTO creditTransactionCrudTo: creditTransactionCRUDTOList ){
    		creditTransactionCrudTo.setRateRequestType("Pre booked deal");
    		currentCreditTransactionExchangeRateHolder = new ArrayList<>();
			currentBeneficiaryBalanceAmountholder = currentBeneficiaryBalanceAmountholder.setScale(2,BigDecimal.ROUND_HALF_UP);
			// The running balance is reset per transaction to that transaction's amount at two
			// decimals, which overwrites the scaled value from the line above.
			currentBeneficiaryBalanceAmountholder = creditTransactionCrudTo.getAmount().setScale(2,BigDecimal.ROUND_HALF_UP);
		  currentDealAmountExceedFlag=true;
    		while(currentDealAmountExceedFlag){
    			if(sizeOfDeals > currentDealNumber){
    				// Balance larger than the deal: the whole deal object, not a copy, is
    				// attached, the balance drops by its amount and the loop moves on to the next
    				// deal.
    				if(currentBeneficiaryBalanceAmountholder.compareTo(dealsHolder.get(currentDealNumber).getUtilizedAmount())==1){
    				dealsHolder.get(currentDealNumber).setUtilizedAmount(setupPrecision(dealsHolder.get(currentDealNumber).getUtilizedAmount()));					
				    currentCreditTransactionExchangeRateHolder.add(dealsHolder.get(currentDealNumber));	
				    currentBeneficiaryBalanceAmountholder = 	currentBeneficiaryBalanceAmountholder.subtract(dealsHolder.get(currentDealNumber).getUtilizedAmount());
				    currentDealNumber++;
				    currentDealAmountExceedFlag=true;
    				}else if(currentBeneficiaryBalanceAmountholder.compareTo(dealsHolder.get(currentDealNumber).getUtilizedAmount())==-1){
    					// Balance smaller than the deal: a serialized deep copy carries this
    					// transaction's part, so the original stays in dealsHolder with the
    					// remainder for later transactions. The cast requires the DTO to implement
    					// Serializable.
    					singleDealsTransactionExchangeRateCrudTo=(TransactionExchangeRateCRUDTO)SerializationUtils.clone((Serializable)dealsHolder.get(currentDealNumber));
    					singleDealsTransactionExchangeRateCrudTo.setUtilizedAmount(currentBeneficiaryBalanceAmountholder);
    					currentCreditTransactionExchangeRateHolder.add(singleDealsTransactionExchangeRateCrudTo);	
    					dealsHolder.get(currentDealNumber).setUtilizedAmount(dealsHolder.get(currentDealNumber).getUtilizedAmount().subtract(currentBeneficiaryBalanceAmountholder));
						dealsHolder.get(currentDealNumber).setUtilizedAmount(setupPrecision(dealsHolder.get(currentDealNumber).getUtilizedAmount()));
    					currentBeneficiaryBalanceAmountholder = BigDecimal.ZERO;
    					currentDealAmountExceedFlag=false;
    				}else if(currentBeneficiaryBalanceAmountholder.compareTo(dealsHolder.get(currentDealNumber).getUtilizedAmount())==0){
    					dealsHolder.get(currentDealNumber).setUtilizedAmount(setupPrecision(dealsHolder.get(currentDealNumber).getUtilizedAmount()));						
    					currentCreditTransactionExchangeRateHolder.add(dealsHolder.get(currentDealNumber));	
    					currentBeneficiaryBalanceAmountholder = BigDecimal.ZERO;
    					currentDealNumber++;
    					currentDealAmountExceedFlag=false;
    				}
    			}else{
    				currentDealAmountExceedFlag=false;
    				isExchangeRateInformationFound = true;
    		   }
    		}
    			creditTransactionCrudTo.setTransactionExchangeRateList(currentCreditTransactionExchangeRateHolder);
    			// The found flag is never reset, so once deals run out, this and every later
    			// transaction get the exchange rate information here. The blanket assignment after
    			// the loop is then skipped.
    			if(isExchangeRateInformationFound){
    				isDealUsedTotalTransferAmount = false;
    				if(exchangeRateInforamtion!=null){
    					creditTransactionCrudTo.setExchangeRateInformation(exchangeRateInforamtion);
    				}
    			}
    	}
    	// Reached with the flag still true only when every transaction was fully covered by deals,
    	// and then all of them receive the information.
    	if(exchangeRateInforamtion !=null && isDealUsedTotalTransferAmount ){
    		prepareExchangeRateInformationOnCreditTransaction(creditTransactionCRUDTOList ,exchangeRateInforamtion );  
    	}
    	return creditTransactionCRUDTOList;
	}
	
	 /**
	  * Gathers the rate entries of all transactions in list order and builds one Data row per
	  * entry. Rate is always written, so every entry needs a non-null rate. Optional values are
	  * added only when present, and amounts other than deal balance are rounded to two decimals
	  * first.
	  */
	 public static List<Data> populateTransactionExchangeRateCRUDValues(List<TransactionCRUDTO> creditTransactionList){
		 List<Data> transactionExchangeListHolder = new ArrayList<Data>();
   		 Data singletTransactionExchangeHolder = null;
   		 List<TransactionExchangeRateCRUDTO> totalTransactionExchangeRateCRUDTOList = new ArrayList<>();
   		 for (TransactionCRUDTO transCRUDTO : creditTransactionList){
	    		if(transCRUDTO.getTransactionExchangeRateList() != null && transCRUDTO.getTransactionExchangeRateList().size() > 0){
	    		totalTransactionExchangeRateCRUDTOList.addAll(transCRUDTO.getTransactionExchangeRateList());
	    		}
	    	}
    	for(TransactionExchangeRateCRUDTO tranasctionExchangeRateCRUDTO : totalTransactionExchangeRateCRUDTOList){
    		singletTransactionExchangeHolder = new DataImpl();
    		singletTransactionExchangeHolder.addValue(COVER_NO, tranasctionExchangeRateCRUDTO.getFecNumber());
    		singletTransactionExchangeHolder.addValue(DEAL_TYPE_CONSTANT, tranasctionExchangeRateCRUDTO.getDealType());
    		// Written as rate(pair), e.g. 18.25(USD/ZAR); extractDataFromPreBookDeal reads this
    		// back with retrieveAmountFromCurrency and retrieveCurrencyPairFromRate.
    		singletTransactionExchangeHolder.addValue(RATE_CONSTANT, tranasctionExchangeRateCRUDTO.getRate().toString()+"("+tranasctionExchangeRateCRUDTO.getCurrencyPair()+")");
    		if(tranasctionExchangeRateCRUDTO.getDealBalance() != null){
    		singletTransactionExchangeHolder.addValue(DEAL_BALANCE_CONSTANT, tranasctionExchangeRateCRUDTO.getDealBalance().toString()+"("+tranasctionExchangeRateCRUDTO.getFxCurrency()+")");
    		}
    		if(tranasctionExchangeRateCRUDTO.getAvailableDealBalance() != null){
    		singletTransactionExchangeHolder.addValue(AVAILABLE_DEAL_BALANCE, setupPrecision(tranasctionExchangeRateCRUDTO.getAvailableDealBalance()).toString()+"("+tranasctionExchangeRateCRUDTO.getFxCurrency()+")");
    		}
    		if(tranasctionExchangeRateCRUDTO.getExpiryDate() != null){
    		singletTransactionExchangeHolder.addValue(EXPIRY_DATE, tranasctionExchangeRateCRUDTO.getExpiryDate());
    		}
    		if(tranasctionExchangeRateCRUDTO.getUtilizedAmount()!= null){
    		singletTransactionExchangeHolder.addValue(UTILISATION_AMOUNT, setupPrecision(tranasctionExchangeRateCRUDTO.getUtilizedAmount()).toString());
    		}
    		if(tranasctionExchangeRateCRUDTO.getStartDate() != null){
    		singletTransactionExchangeHolder.addValue(START_DATE, tranasctionExchangeRateCRUDTO.getStartDate());	
    		}
    		if(tranasctionExchangeRateCRUDTO.getOriginalDealAmount() != null){
    		singletTransactionExchangeHolder.addValue(ORIGINAL_DEAL_AMOUNT, setupPrecision(tranasctionExchangeRateCRUDTO.getOriginalDealAmount()).toString()+"("+tranasctionExchangeRateCRUDTO.getFxCurrency()+")");  
    		}
    		transactionExchangeListHolder.add(singletTransactionExchangeHolder);
    	}
    	return transactionExchangeListHolder;
	}
	
	/**
	 * Uses only the first pre-booked result: if its deal currency equals the base currency before
	 * the slash, the rate is applied by multiplication, otherwise by division. Example: deal
	 * currency USD with pair USD/ZAR gives multiply, and ZAR gives divide. A null response falls
	 * back to multiply.
	 */
	public static String fxBaseAmountCalcualtorFinder(FXResponseTO finalPrebookDealValidResponseTO){
	    if(finalPrebookDealValidResponseTO !=null){
	    String primaryCurrencyHolder =finalPrebookDealValidResponseTO.getPreBookedResults().get(0).getDealCurrency();
	    String currencyPairForTheSelectedDeal = finalPrebookDealValidResponseTO.getPreBookedResults().get(0).getCurrencyPair();
	    // The pair must contain a slash; without one indexOf gives -1 and substring throws.
	    String baseCurrencyOfCurrencyPair = currencyPairForTheSelectedDeal.substring(0,(currencyPairForTheSelectedDeal.indexOf('/')));
	    if (primaryCurrencyHolder.equalsIgnoreCase(baseCurrencyOfCurrencyPair)){
		 return MULTIPLY_OPERATOR_CONSTANT;
	    }else{
		 return DIVIDE_OPERATOR_CONSTANT;
	    }
	    
	}    
	    return MULTIPLY_OPERATOR_CONSTANT;
	}
	
	/**
	 * Builds one rate object per table row whose UtilisationAmount cell is set; other rows are
	 * ignored. Each row's CoverNo and Rate cells must be present, the utilisation cell must hold a
	 * BigDecimal, and every object takes transferCurrency as its FX currency.
	 */
	public static List<TransactionExchangeRateCRUDTO>  extractDataFromPreBookDeal(SBTableModel3 tableModel,String transferCurrency){
		int rowCount = tableModel.getRowCount();
		TransactionExchangeRateCRUDTO transactionExchangeRateCRUDTO = null;
		List<TransactionExchangeRateCRUDTO> transactionExchangeRateCRUDTOList = new ArrayList<>();
		for (int row = 0; row < rowCount; row++) {
			if(tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT) != null && tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT)!="" ){
					transactionExchangeRateCRUDTO = new TransactionExchangeRateCRUDTO();
					transactionExchangeRateCRUDTO.setFecNumber(tableModel.getAbsoluteValueAt(row, COVER_NO).toString());
					transactionExchangeRateCRUDTO.setDealType((tableModel.getAbsoluteValueAt(row, DEAL_TYPE_CONSTANT) != null && tableModel.getAbsoluteValueAt(row, DEAL_TYPE_CONSTANT)!="") ? tableModel.getAbsoluteValueAt( row, DEAL_TYPE_CONSTANT).toString(): null);
					transactionExchangeRateCRUDTO.setFxCurrency(transferCurrency);
					transactionExchangeRateCRUDTO.setUtilizedAmount((tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT) != null && tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT)!="") ? (BigDecimal) tableModel.getAbsoluteValueAt( row, UTILISATION_AMOUNT): null);
					// The Rate cell holds rate(pair), so the amount part feeds the rate here and
					// the pair part feeds the currency pair below.
					transactionExchangeRateCRUDTO.setRate(new BigDecimal(retrieveAmountFromCurrency(tableModel.getAbsoluteValueAt(row, RATE_CONSTANT).toString())));
					transactionExchangeRateCRUDTO.setExpiryDate((tableModel.getAbsoluteValueAt(row, EXPIRY_DATE)!= null) ? tableModel.getAbsoluteValueAt( row, EXPIRY_DATE).toString(): null);
					transactionExchangeRateCRUDTO.setAvailableDealBalance((tableModel.getAbsoluteValueAt(row, AVAILABLE_DEAL_BALANCE)!= null && tableModel.getAbsoluteValueAt(row, AVAILABLE_DEAL_BALANCE)!="") ? new BigDecimal(retrieveAmountFromCurrency(tableModel.getAbsoluteValueAt(row, AVAILABLE_DEAL_BALANCE).toString())): null);
					transactionExchangeRateCRUDTO.setCurrencyPair(retrieveCurrencyPairFromRate(tableModel.getAbsoluteValueAt(row, RATE_CONSTANT).toString()));
					transactionExchangeRateCRUDTO.setDealBalance((tableModel.getAbsoluteValueAt(row, DEAL_BALANCE_CONSTANT)!= null && tableModel.getAbsoluteValueAt(row, DEAL_BALANCE_CONSTANT)!="") ? new BigDecimal(retrieveAmountFromCurrency(tableModel.getAbsoluteValueAt(row, DEAL_BALANCE_CONSTANT).toString())): null);
					transactionExchangeRateCRUDTO.setOriginalDealAmount((tableModel.getAbsoluteValueAt(row, ORIGINAL_DEAL_AMOUNT)!= null && tableModel.getAbsoluteValueAt(row, ORIGINAL_DEAL_AMOUNT)!="") ? new BigDecimal(retrieveAmountFromCurrency(tableModel.getAbsoluteValueAt(row, ORIGINAL_DEAL_AMOUNT).toString())): null);
					transactionExchangeRateCRUDTO.setStartDate((tableModel.getAbsoluteValueAt(row, START_DATE)!= null) ? tableModel.getAbsoluteValueAt(row, START_DATE).toString(): null);
					transactionExchangeRateCRUDTOList.add(transactionExchangeRateCRUDTO);
			}
		}
		return transactionExchangeRateCRUDTOList;
	}
	/**
	 * Returns the text before the first opening bracket, e.g. 18.25(USD/ZAR) gives 18.25. The
	 * input must contain an opening bracket or substring throws.
	 */
	public static String retrieveAmountFromCurrency(String amountFromCurrency){
		return amountFromCurrency.substring(0,(amountFromCurrency.indexOf('(')));
		
	}
	/**
	 * Returns the text between the first opening and closing brackets, e.g. 18.25(USD/ZAR) gives
	 * USD/ZAR.
	 */
	public static String retrieveCurrencyPairFromRate(String amountFromCurrency){
		return amountFromCurrency.substring(amountFromCurrency.indexOf('(')+1, (amountFromCurrency.indexOf(')')));
	}
	/**
	 * Rounds half up to two decimals, so 10.005 becomes 10.01 and 10.004 becomes 10.00.
	 */
	public static BigDecimal setupPrecision(BigDecimal amount){
		
		return amount.setScale(2,BigDecimal.ROUND_HALF_UP) ;
	}
	/**
	 * Sums every table row's utilisation amount converted at its own rate, skipping rows with no
	 * utilisation amount; the Rate cell is still parsed for every row. Products are added
	 * unrounded while each quotient is rounded to two decimals: 100 at 18.5 adds 1850.0 when
	 * multiplying and 5.41 when dividing. Any instruction-level RFQ total is then added, and the
	 * sum is rounded to two decimals.
	 */
	public static BigDecimal preparetotalForeignExchangeAmountPBD(String operator,SBTableModel3 tableModel,Map<String,FxProcessorTO> fxResponseHolder){
		// Each total method keeps its running total to itself, so concurrent callers do not share it.
		BigDecimal totalForeignExchangeConvertedAmount = BigDecimal.valueOf(0.00);
		totalForeignExchangeConvertedAmount = totalForeignExchangeConvertedAmount.setScale(4,BigDecimal.ROUND_HALF_UP);
		int rowCount = tableModel.getRowCount();
		for (int row = 0; row < rowCount; row++) {
				TransactionExchangeRateCRUDTO tranasctionExchangeRateCRUDTO = new TransactionExchangeRateCRUDTO();
				tranasctionExchangeRateCRUDTO.setUtilizedAmount((tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT) != null && tableModel.getAbsoluteValueAt(row, UTILISATION_AMOUNT)!="") ? (BigDecimal) tableModel.getAbsoluteValueAt( row, UTILISATION_AMOUNT): null);
				tranasctionExchangeRateCRUDTO.setRate(new BigDecimal(retrieveAmountFromCurrency(tableModel.getAbsoluteValueAt(row, "Rate").toString())));
				if(tranasctionExchangeRateCRUDTO.getUtilizedAmount()!= null){
				if(operator.equalsIgnoreCase(MULTIPLY_OPERATOR_CONSTANT)){
				totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().multiply(tranasctionExchangeRateCRUDTO.getRate()));
				}else if(operator.equalsIgnoreCase(DIVIDE_OPERATOR_CONSTANT)){
				totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().divide(tranasctionExchangeRateCRUDTO.getRate(),2,BigDecimal.ROUND_HALF_UP));
				}
		   }
		}
		if(fxResponseHolder.containsKey("InstructionLevelRFQ")){
			totalForeignExchangeConvertedAmount = totalForeignExchangeConvertedAmount.add(fxResponseHolder.get("InstructionLevelRFQ").getTotalForeignExchangeAmount());  
		}
		totalForeignExchangeConvertedAmount = totalForeignExchangeConvertedAmount.setScale(2,BigDecimal.ROUND_HALF_UP);
		return totalForeignExchangeConvertedAmount;
	}
	
	/**
	 * Same conversion over a list, skipping entries lacking an amount or rate. The sum is never
	 * rescaled, so products can make the string carry more than two decimals: 100.00 times 18.2500
	 * gives 1825.000000.
	 */
	public static String preparetotalForeignExchangeAmount(String operator,List<TransactionExchangeRateCRUDTO>  transactionExchangeRateListCRUDTO){
		BigDecimal totalForeignExchangeConvertedAmount = BigDecimal.valueOf(0.00);
		totalForeignExchangeConvertedAmount = totalForeignExchangeConvertedAmount.setScale(2,BigDecimal.ROUND_HALF_UP);
				for(TransactionExchangeRateCRUDTO tranasctionExchangeRateCRUDTO: transactionExchangeRateListCRUDTO){
					if(tranasctionExchangeRateCRUDTO.getUtilizedAmount()!= null && tranasctionExchangeRateCRUDTO.getRate()!=null){
					if(operator.equalsIgnoreCase(MULTIPLY_OPERATOR_CONSTANT)){
					totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().multiply(tranasctionExchangeRateCRUDTO.getRate()));
					}else if(operator.equalsIgnoreCase(DIVIDE_OPERATOR_CONSTANT)){
					totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().divide(tranasctionExchangeRateCRUDTO.getRate(),2,BigDecimal.ROUND_HALF_UP));
					}
				}
		   }
		return totalForeignExchangeConvertedAmount.toString();
		}		
	
	    /**
	     * String form of the operator choice: multiply when the deal currency matches the pair's
	     * base currency, divide otherwise, and multiply when either argument is null.
	     */
	    public static String fxBaseAmountCalcualtorFinder(String dealCurrency,String currencyPair){	    	
		    if(currencyPair !=null && dealCurrency !=null){  	
		    String baseCurrencyOfCurrencyPair = currencyPair.substring(0,(currencyPair.indexOf('/')));
		    if (dealCurrency.equalsIgnoreCase(baseCurrencyOfCurrencyPair)){
			 return MULTIPLY_OPERATOR_CONSTANT;
		    }else{
			 return DIVIDE_OPERATOR_CONSTANT;
		    }
		}
		    return MULTIPLY_OPERATOR_CONSTANT;
	 }
	    /**
	     * The first entry's FX currency and pair decide the operator for every entry, so the list
	     * is taken to share one currency pair. A null first entry gives a dash instead of an
	     * amount.
	     */
	    public static String calculateRealTimeCreditFxAmount(List<TransactionExchangeRateCRUDTO> transactionExchangeRateListCRUDTO){
			if(transactionExchangeRateListCRUDTO.get(0) !=null){
				String operatorHolder = fxBaseAmountCalcualtorFinder(transactionExchangeRateListCRUDTO.get(0).getFxCurrency(),transactionExchangeRateListCRUDTO.get(0).getCurrencyPair());
		    return preparetotalForeignExchangeAmount(operatorHolder,transactionExchangeRateListCRUDTO);
			}else
				return "-";
	    }
	    /**
	     * BigDecimal twin of calculateRealTimeCreditFxAmount that returns zero for a null first
	     * entry and a sum rounded to two decimals.
	     */
	    public static BigDecimal prepareRealTimeCreditFxAmount(List<TransactionExchangeRateCRUDTO> transactionExchangeRateListCRUDTO){
			if(transactionExchangeRateListCRUDTO.get(0) !=null){
				String operatorHolder = fxBaseAmountCalcualtorFinder(transactionExchangeRateListCRUDTO.get(0).getFxCurrency(),transactionExchangeRateListCRUDTO.get(0).getCurrencyPair());
		    return calculateConvertedCreditFxAmount(operatorHolder,transactionExchangeRateListCRUDTO);
			}else
				return BigDecimal.ZERO;
	   }
	    
		/**
		 * Entries without an amount or rate are skipped, and a sum that stays at its start value
		 * keeps the scale of 0.00 before the final rounding.
		 */
		public static BigDecimal calculateConvertedCreditFxAmount(String operator,List<TransactionExchangeRateCRUDTO>  transactionExchangeRateListCRUDTO){
			BigDecimal totalForeignExchangeConvertedAmount = BigDecimal.valueOf(0.00);
			for(TransactionExchangeRateCRUDTO tranasctionExchangeRateCRUDTO: transactionExchangeRateListCRUDTO){
				if(tranasctionExchangeRateCRUDTO.getUtilizedAmount()!= null && tranasctionExchangeRateCRUDTO.getRate()!=null){
				if(operator.equalsIgnoreCase(MULTIPLY_OPERATOR_CONSTANT)){
				totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().multiply(tranasctionExchangeRateCRUDTO.getRate()));
				}else if(operator.equalsIgnoreCase(DIVIDE_OPERATOR_CONSTANT)){
				totalForeignExchangeConvertedAmount = 	totalForeignExchangeConvertedAmount.add(tranasctionExchangeRateCRUDTO.getUtilizedAmount().divide(tranasctionExchangeRateCRUDTO.getRate(),2,BigDecimal.ROUND_HALF_UP));
				}	
			}
		}
		return totalForeignExchangeConvertedAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * Writes the same information onto every transaction and returns the list it was given.
	 */
	public static List<TransactionCRUDTO>  prepareExchangeRateInformationOnCreditTransaction(List<TransactionCRUDTO> creditTransactionCRUDTOList,String exchangeRateInforamtion){
		for(TransactionCRUDTO creditTransactionCRUDTO:creditTransactionCRUDTOList)
			creditTransactionCRUDTO.setExchangeRateInformation(exchangeRateInforamtion);
		return creditTransactionCRUDTOList;
		
	}
}
