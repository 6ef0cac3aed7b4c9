/* Stand-in for the DGN SDK: empty, built into both native libraries only so that System.loadLibrary succeeds. */
