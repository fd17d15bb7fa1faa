/*
 * One attribute value, as Gson reads it from the attribute-values reply.
 */
package app.awupskillx.android.network.models

data class AttributeValues(val id: Int, val name: String)
