package jaclib.ping;

public class Ping {
}
