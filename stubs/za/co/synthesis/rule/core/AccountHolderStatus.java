/*
 * Stand-in for the BOP rules engine's status of the account holder (the Synthesis rules engine is
 * not available here).
 */
package za.co.synthesis.rule.core;

public enum AccountHolderStatus
{
    Individual, Entity
}
