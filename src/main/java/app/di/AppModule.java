package app.di;

/**
 * Module which provides all required dependencies about repository
 */
public class AppModule {
}
