/*
 * Wraps a phone string in an inline value class, which keeps it typed apart from other strings.
 */
package pro.maximus.synergyfamily.data.models

@JvmInline
value class UserPhone(val phone: String)
