package app.dispatch;

import com.bumptech.glide.load.data.DataFetcher;

import loader.DataLoader;

public final class DataFetchCallback implements DataFetcher.DataCallback<Object> {
    public final SourceLoader self;
    public final DataLoader.LoadRequest request;

    public DataFetchCallback(SourceLoader self, DataLoader.LoadRequest request) {
        this.self = self;
        this.request = request;
    }

    @Override
    public final void onLoadFailed(Exception error) {
        if (self.currentRequest != null && self.currentRequest == request) {
            DataGenerator.Callback callback = self.callback;
            ImageAdjustFragment img = self.originalKey;
            DataFetcher<?> data = request.fetcher;
            callback.onFetchFailed(img, error, data, data.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object result) {
        if (self.currentRequest != null && self.currentRequest == request) {
            CacheStrategy reg = self.helper.cacheStrategy;
            if (result == null || !reg.isCacheable(request.fetcher.getDataSource())) {
                //キャッシュしない場合はデータをそのままコールバックへ渡す
                self.callback.onFetchReady(request.sourceKey, result, request.fetcher, request.fetcher.getDataSource(), self.originalKey);
            } else {
                //キャッシュ対象のデータを保持して再スケジュール
                self.cachedData = result;
                self.callback.reschedule();
            }
        }
    }
}
