// Stand-in for the in-house analytics wrapper's logger (the wrapper is not in the tree).
package logging

class LoggerImpl
