package unnamed

// Invented names of the first commit that stand for real library types (see shared notes, missing-names.tsv).
