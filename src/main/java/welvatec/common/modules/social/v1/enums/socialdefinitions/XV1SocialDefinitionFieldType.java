package welvatec.common.modules.social.v1.enums.socialdefinitions;

/**
 * Types of fields of a social definition
 */
public enum XV1SocialDefinitionFieldType {
    /**
     * Value types listed first, then OPERATOR and VARIABLE, which are not value types.
     */
    STRING,
    BOOLEAN,
    URL,
    PERSON,
    INTEGER,
    DOUBLE,
    PERCENT,
    CURRENCY,
    DATE,
    DATE_LOCAL,
    PERSON_ID, 

    // Operators for Metadata
    OPERATOR,
    
    // User-Defined Variable
    VARIABLE;
}
