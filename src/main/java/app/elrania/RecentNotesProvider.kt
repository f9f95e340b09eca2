/*
 * Declares a provider by passing the name RecentNotes to NamedContentProvider.
 */
package app.elrania

import unnamed.NamedContentProvider

class RecentNotesProvider : NamedContentProvider("RecentNotes")
