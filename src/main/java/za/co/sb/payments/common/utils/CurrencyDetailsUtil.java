/*
 * Gathers the exchange-rate deal entries carried by instruction or report transactions into one
 * flat list, then merges entries that share a FEC number so each number appears once with its
 * utilized amounts added up. Both public methods feed their gathered list into the same merge
 * step, which rewrites that list in place and returns it.
 */
package za.co.sb.payments.common.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.payments.instructionservice.to.TPPCreditTransactionDetailReportTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;

public class CurrencyDetailsUtil
{
  private CurrencyDetailsUtil() {}
  
  /**
   * Null or empty input yields an empty list; the merged result keeps FEC numbers in the order
   * they first appear across the transactions.
   */
  public static List<TransactionExchangeRateCRUDTO> mergeDealsByTransaction(List<TransactionCRUDTO> transactionCRUDTO)
  {
    return unifyExchangeRateInfoList(consolidateAllExchangeRateinfoList(transactionCRUDTO));
  }
  
  public static List<TransactionExchangeRateCRUDTO> mergeDealsByTransactionForReport(List<TPPCreditTransactionDetailReportTO> reportTransactions)
  {
    return unifyExchangeRateInfoList(consolidateAllExchangeRateinfoListForReport(reportTransactions));
  }
  
  // Collapses entries sharing a FEC number into the first one, summing their utilized amounts; reuses the given list.
  private static List<TransactionExchangeRateCRUDTO> unifyExchangeRateInfoList(List<TransactionExchangeRateCRUDTO> exchangeRateList)
  {
    // The map keeps the first entry seen for each FEC number, and the list records those numbers
    // in first-seen order, since the map itself gives no stable order.
    Map<String, TransactionExchangeRateCRUDTO> pbdDetailsMap = new HashMap<>();
    List<String> fecNumbers = new ArrayList<>();
    BigDecimal summedAmount = BigDecimal.valueOf(0.0D);
    for (int item = 0; item < exchangeRateList.size(); item++) {
      if (!fecNumbers.contains(exchangeRateList.get(item).getFecNumber()))
      {
        fecNumbers.add(exchangeRateList.get(item).getFecNumber());
        pbdDetailsMap.put(exchangeRateList.get(item).getFecNumber(), exchangeRateList.get(item));
      }
      else
      {
        // A repeat adds its amount onto the first entry object itself, so that object changes for
        // anyone else holding it. Example: A 100, B 50, A 25 gives A 125 then B 50.
        summedAmount = pbdDetailsMap.get(exchangeRateList.get(item).getFecNumber()).getUtilizedAmount();
        summedAmount = summedAmount.add(exchangeRateList.get(item).getUtilizedAmount());
        pbdDetailsMap.get(exchangeRateList.get(item).getFecNumber()).setUtilizedAmount(summedAmount);
      }
    }
    // Clearing is safe because the map still holds every kept entry; the list is then refilled
    // with one entry per FEC number.
    exchangeRateList.clear();
    for (int item = 0; item < fecNumbers.size(); item++) {
      exchangeRateList.add(pbdDetailsMap.get(fecNumbers.get(item)));
    }
    return exchangeRateList;
  }
  
  private static List<TransactionExchangeRateCRUDTO> consolidateAllExchangeRateinfoList(List<TransactionCRUDTO> transactionCRUDTOList)
  {
    List<TransactionExchangeRateCRUDTO> exchangeRateList = new ArrayList<>();
    if (transactionCRUDTOList == null) {
      return exchangeRateList;
    }
    if (transactionCRUDTOList.isEmpty()) {
      return exchangeRateList;
    }
    for (TransactionCRUDTO transactionCRUDTOObj : transactionCRUDTOList) {
      // Transactions with a null exchange-rate list are skipped, so non-empty input can still give
      // an empty result.
      if (transactionCRUDTOObj.getTransactionExchangeRateList() != null) {
        exchangeRateList.addAll(transactionCRUDTOObj.getTransactionExchangeRateList());
      }
    }
    return exchangeRateList;
  }
  
  private static List<TransactionExchangeRateCRUDTO> consolidateAllExchangeRateinfoListForReport(List<TPPCreditTransactionDetailReportTO> reportTransactions)
  {
    List<TransactionExchangeRateCRUDTO> exchangeRateList = new ArrayList<>();
    if (reportTransactions == null) {
      return exchangeRateList;
    }
    if (reportTransactions.isEmpty()) {
      return exchangeRateList;
    }
    for (TPPCreditTransactionDetailReportTO reportTransaction : reportTransactions) {
      if (reportTransaction.getTransactionExchangeRateList() != null) {
        exchangeRateList.addAll(reportTransaction.getTransactionExchangeRateList());
      }
    }
    return exchangeRateList;
  }
}
