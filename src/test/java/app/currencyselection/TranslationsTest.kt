package app.currencyselection

import org.junit.Assert.assertEquals
import org.junit.Test
import org.w3c.dom.Element
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Each language the language sheet offers holds every translatable string and string array of
 * values/, each with the same format arguments.
 */
class TranslationsTest {

    /** The translatable strings and arrays of a values folder: name to the format arguments of each text. */
    private fun strings(folder: String): Map<String, List<String>> =
        File("src/main/res/$folder").listFiles { f -> f.name.startsWith("strings") }!!.sorted().flatMap { file ->
            val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).documentElement.childNodes
            (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<Element>()
                .filter { it.tagName in setOf("string", "string-array") && it.getAttribute("translatable") != "false" }
                .map { entry ->
                    val items = entry.getElementsByTagName("item")
                    val texts = if (entry.tagName == "string") listOf(entry.textContent) else (0 until items.length).map { items.item(it).textContent }
                    entry.getAttribute("name") to texts.map { text -> ARGUMENT.findAll(text).map { it.value }.sorted().joinToString() }
                }
        }.toMap()

    @Test
    fun everyLanguageHoldsEveryStringWithItsArguments() {
        val english = strings("values")
        for (language in listOf("fr", "zh", "hi", "vi", "ru", "tr")) {
            val translated = if (File("src/main/res/values-$language").isDirectory) strings("values-$language") else emptyMap()
            val wrong = english.filter { (name, arguments) -> translated[name] != arguments }.keys
            assertEquals("values-$language lacks ${wrong.size} of ${english.size} strings or has other arguments in them, among them", emptyList<String>(), wrong.take(20))
        }
    }

    private companion object {
        val ARGUMENT = Regex("%(\\d+\\$)?[sdf%]")
    }
}
