/*
 * Kinds of per-person statistic; every constant except SOCIAL_DEFINITION_TYPE is named as a count.
 */
package welvatec.common.modules.social.v1.enums.people;

/**
 * PeopleStatistics Type Enum
 *
 */
public enum XV1PeopleStatisticTypeEnum {
    FLAGS_COUNT,
    FAVORITES_COUNT,
    FOLLOWERS_COUNT,
    FOLLOWING_COUNT,
    NEW_CONVERSATIONS_COUNT,
    SOCIAL_DEFINITION_TYPE,
}
