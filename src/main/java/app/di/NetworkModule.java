package app.di;

/**
 * Module which provides all required dependencies about network
 */
public class NetworkModule {
}
