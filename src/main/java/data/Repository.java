package data;

/** The application's data repository, held by ChicksApplication. */
public class Repository {
}
