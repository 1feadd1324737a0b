package za.co.sb.payments.common.utils.bopSynthesis;

/**
 * Marker interface for BOP Synthesis.
 */

public interface BopSynthesisInterface {

}
