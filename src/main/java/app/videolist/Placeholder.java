package app.videolist;

/**
 * Empty class with no fields, constructors or methods of its own.
 */
class Placeholder {
}
