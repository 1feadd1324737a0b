package za.co.sb.payments.common.utils.paymenttypes;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

import za.co.sb.payments.to.customerpaymenttypes.StatementReferenceTypeTO;

/**
 * Key made of a statement reference type and its posting options.
 * 
 */
public class StatementReferenceKey {
	
	/**
	 * Either field may be null. EqualsBuilder and HashCodeBuilder treat null values consistently,
	 * so keys with null parts still compare and hash correctly.
	 */
	private String type;
	private String options;
	
	/**
	 * 
	 * @param ref Statement reference type providing the type and posting options.
	 */
	public StatementReferenceKey(StatementReferenceTypeTO ref) {
		// The parts are copied once at construction, so later changes to the transfer object do
		// not affect this key.
		type = ref.getStatementReferenceType();
		options = ref.getPostingOptions();
	}

	public StatementReferenceKey(String type, String options) {
		this.type = type;
		this.options = options;
	}
		
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Both fields go into the hash, in the same order as in equals, which keeps equal keys
		// hashing the same.
		HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(type);
		builder.append(options);
		return builder.toHashCode();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// An instanceof check also returns false for null. A subclass instance can compare equal
		// to this class.
		if (!(obj instanceof StatementReferenceKey)){
			return false;
		}
		
		StatementReferenceKey key = (StatementReferenceKey) obj;
		EqualsBuilder builder = new EqualsBuilder();
		builder.append(type, key.type);
		builder.append(options, key.options);
		return builder.isEquals();
	}

	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the options
	 */
	public String getOptions() {
		return options;
	}
}
