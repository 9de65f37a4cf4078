package jaclib.memory;

public class Source {
}
