/*
 * Stand-in for the BOP rules engine's exception for rules that cannot be loaded (the Synthesis rules
 * engine is not available here).
 */
package za.co.synthesis.rule.core;

public class EvaluationException extends Exception
{
    private static final long serialVersionUID = 1L;
}
