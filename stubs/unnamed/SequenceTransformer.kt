// Stand-in: transforms the items of a sequence.
package unnamed

interface SequenceTransformer
