/*
 * Declares a provider by passing the name QuickNote to NamedContentProvider.
 */
package app.elrania

import unnamed.NamedContentProvider

class QuickNoteProvider : NamedContentProvider("QuickNote")
