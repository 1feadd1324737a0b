/*
 * Converts between integer state codes and funds-check outcomes: getState gives a constant's code,
 * and getStateFor maps a code back to its constant.
 */
package za.co.sb.payments.common.utils.availablefunds;

import java.io.Serializable;

public enum AvailableFundsState implements Serializable {
	NOT_APPLICABLE(-1), SUCCESSFUL(0), TECHNICAL_ERROR(1), BREACHED(2);

	private int state;

	AvailableFundsState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * Any value other than 0, 1 or 2, including -1 and unknown codes, yields NOT_APPLICABLE rather
	 * than throwing.
	 */
	public static AvailableFundsState getStateFor(int stateValue) {
		if(stateValue == 0) {
			return SUCCESSFUL;
		} else if(stateValue == 1) {
			return TECHNICAL_ERROR;
		} else if(stateValue == 2) {
			return BREACHED;
		} else {
			return NOT_APPLICABLE;
		}
	}
}
