/*
 * Stand-in for the BOP rules engine's status of a counterparty whose side of the payment is not
 * known (the Synthesis rules engine is not available here): whether it banks in the country or
 * abroad.
 */
package za.co.synthesis.rule.core;

public enum CounterpartyStatus
{
    OnshoreBank, OffshoreBank
}
