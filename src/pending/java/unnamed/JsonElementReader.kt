/*
 * Reads one JSON element by peeking the lexer's next token and handing off to the parser's
 * boolean, nested-element or null reader; any other token fails.
 */
package unnamed

class JsonElementReader(
    private val jsonParser: JsonParser
) : suspend (RecursiveReadScope, Unit) -> Any? {

    override suspend fun invoke(p1: RecursiveReadScope, p2: Unit): Any? {
        val parser = jsonParser.lexer
        return when (parser.peekToken()) {
            1.toByte() -> jsonParser.readBoolean(true)
            0.toByte() -> jsonParser.readBoolean(false)
            6.toByte() -> jsonParser.readElement(p1)
            8.toByte() -> jsonParser.readNull()
            else -> {
                parser.fail("Can't begin reading element, unexpected token")
                // Reached only if fail returns, so this branch still ends without a value.
                throw NullPointerException()
            }
        }
    }
}
