/*
 * Declares an empty class with no members or behavior.
 */
package pro.maximus.synergyfamily.data.models.responses

class `Coords$$ExternalSyntheticBackport0`
