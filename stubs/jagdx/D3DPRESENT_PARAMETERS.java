package jagdx;

public class D3DPRESENT_PARAMETERS {
}
