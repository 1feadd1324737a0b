package za.co.sb.payments.to.centralbankexemption;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The central bank exemptions of an account owner for one flow (Sale or Purchase).
 */
public class CentralBankExemptionTO extends TransferObject {

	/**
	 * The flow is free text, and nothing limits it to Sale or Purchase. The list is final, never
	 * null and returned live.
	 */
	private String flow;
	private final List<CentralBankExemptionBOPTO> centralBankExemptionBOPList = new ArrayList<CentralBankExemptionBOPTO>();

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public List<CentralBankExemptionBOPTO> getCentralBankExemptionBOPList() {
		return centralBankExemptionBOPList;
	}
}
