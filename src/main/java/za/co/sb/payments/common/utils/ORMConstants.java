package za.co.sb.payments.common.utils;

/**
 * Names used to look up ORM implementations; a lookup must match these strings exactly.
 */
public class ORMConstants {

    /** The constant which represents the unique name of the ValidationWarningORM implementation. */
    public static final String VALIDATION_WARNING_ORM = "ValidationWarningOrm";

    /** The constant which represents the unique name of the ValidationErrorORM implementation. */
    public static final String VALIDATION_ERROR_ORM = "ValidationErrorOrm";

    /** The constant which represents the unique name of the AuditORM implementation. */
    public static final String AUDIT_ORM = "AuditOrm";

}
