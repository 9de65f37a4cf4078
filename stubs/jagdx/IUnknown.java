package jagdx;

public class IUnknown {
}
