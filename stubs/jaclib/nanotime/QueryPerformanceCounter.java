package jaclib.nanotime;

public class QueryPerformanceCounter {
}
