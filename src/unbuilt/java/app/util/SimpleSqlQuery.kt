/*
 * Wraps a raw SQL string as a query source that binds no arguments; getSql returns the string
 * unchanged.
 */
package app.util

import app.db.QuerySource
import app.json.InstanceFactory
import app.sqlite.QueryStatement

class SimpleSqlQuery(
    var query: String,
) : QuerySource, InstanceFactory {

    constructor(query: String, map: Map<*, *>) : this(query)

    /**
     * Never yields an instance; every call throws, built from the query text.
     */
    override fun construct(): Any = throw com.google.gson.p_2(query)
    override fun getSql(): String = query
    override fun bind(statement: QueryStatement) {}
}
