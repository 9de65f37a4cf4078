package jagdx;

public class h {
}
