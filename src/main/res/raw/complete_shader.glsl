// Exposure, white balance (temperature and tint), contrast and saturation in one pass.
precision mediump float;

varying vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
// -1.6 (cool) .. 0.3 (warm), neutral 0
uniform float temperature;
// -1.5 (green) .. 1.5 (magenta), neutral 0
uniform float tint;
// 0 .. 5, neutral 1
uniform float contrast;
// 0 (gray) .. 2, neutral 1
uniform float saturation;
// stops, -10 .. 10, neutral 0
uniform float exposure;

const vec3 luminanceWeights = vec3(0.2125, 0.7154, 0.0721);

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = color.rgb * pow(2.0, exposure);

    rgb.r *= 1.0 + 0.2 * temperature;
    rgb.b *= 1.0 - 0.2 * temperature;
    rgb.g *= 1.0 - 0.2 * tint;
    rgb = clamp(rgb, 0.0, 1.0);

    // Contrast pivots around mid gray.
    rgb = (rgb - 0.5) * contrast + 0.5;

    // Saturation mixes between the gray of equal luminance and the color.
    float luminance = dot(rgb, luminanceWeights);
    rgb = mix(vec3(luminance), rgb, saturation);

    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
