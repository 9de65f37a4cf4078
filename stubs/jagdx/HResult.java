package jagdx;

public class HResult {
}
