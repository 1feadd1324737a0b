/*
 * Stand-in for the BOP rules engine's residence status of a payment side (the Synthesis rules engine
 * is not available here).
 */
package za.co.synthesis.rule.core;

public enum ResidenceStatus
{
    Resident, NonResident
}
