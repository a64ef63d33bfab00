/*
 * Converts between a mnemonic phrase and its words: joinMemo joins words with single spaces into a
 * DataHolder, and splitToIndexedList splits a phrase on single spaces into Words numbered from 1.
 */
package app.wallet.util

import app.common.listitem.DataHolder
import app.screen.Word

fun List<String>.joinMemo(): DataHolder {
  val builder = StringBuilder()
  forEachIndexed { index, s ->
    if (index != 0) {
      builder.append(" ")
    }
    builder.append(s)
  }
  val text = builder.toString()
  return DataHolder(text)
}

fun String?.splitToIndexedList(): MutableList<Word> {
  val list = mutableListOf<Word>()
  // A null phrase gives an empty list; an empty phrase gives one empty Word, and two spaces in a
  // row give an empty word between them.
  this?.split(" ")?.forEachIndexed { index, s ->
    list.add(Word(index + 1, s))
  }
  return list
}

/** The same two conversions, called with the words or the phrase as the argument. */
@JvmName("mnemonicWordsToDataHolder")
fun mnemonicToDataHolder(words: List<String>): DataHolder = words.joinMemo()

@JvmName("splitPhraseToIndexedList")
fun splitToIndexedList(phrase: String?): MutableList<Word> = phrase.splitToIndexedList()
